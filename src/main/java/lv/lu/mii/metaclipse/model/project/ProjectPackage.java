/*
 * Names the project metamodel package by name, namespace URI and prefix. It also exposes
 * getProject and, in Literals, the classifiers and features fetched by string name from eINSTANCE,
 * which ProjectPackageImpl.init builds. Implementation classes pass these constants to reflective
 * eGet and eSet, and ProjectFactoryImpl compares classes against them.
 */
package lv.lu.mii.metaclipse.model.project;

import lv.lu.mii.metaclipse.model.project.impl.ProjectPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ProjectPackage extends EPackage
{
	String eNAME = "project";

	String eNS_URI = "http://lv.lu.mii/metaclipse/project";

	String eNS_PREFIX = "project";

	ProjectPackage eINSTANCE = ProjectPackageImpl.init();

	EClass getProject();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * Each name must match the metamodel exactly, because getEClassifier returns null for an
		 * unknown name and the next feature lookup would then throw.
		 */
		EClass PROJECT = (EClass)eINSTANCE.getEClassifier("Project");
		EAttribute PROJECT__NAME = (EAttribute)PROJECT.getEStructuralFeature("name");
		EAttribute PROJECT__PATH = (EAttribute)PROJECT.getEStructuralFeature("path");
		EReference PROJECT__PROJECT_NODE = (EReference)PROJECT.getEStructuralFeature("projectNode");
		EReference PROJECT__ACTIVE_DIAGRAM = (EReference)PROJECT.getEStructuralFeature("activeDiagram");

		/**
		 * A tree node links upward through a parent reference and downward through a children
		 * reference, in addition to its icon, text and relative position attributes.
		 */
		EClass PROJECT_TREE_NODE = (EClass)eINSTANCE.getEClassifier("ProjectTreeNode");
		EAttribute PROJECT_TREE_NODE__ICON = (EAttribute)PROJECT_TREE_NODE.getEStructuralFeature("icon");
		EAttribute PROJECT_TREE_NODE__TEXT = (EAttribute)PROJECT_TREE_NODE.getEStructuralFeature("text");
		EAttribute PROJECT_TREE_NODE__RELATIVE_POSITION = (EAttribute)PROJECT_TREE_NODE.getEStructuralFeature("relativePosition");
		EReference PROJECT_TREE_NODE__PARENT = (EReference)PROJECT_TREE_NODE.getEStructuralFeature("parent");
		EReference PROJECT_TREE_NODE__CHILDREN = (EReference)PROJECT_TREE_NODE.getEStructuralFeature("children");

		/**
		 * ProjectNode and CreateProjectCommand have no features of their own, so only their
		 * classes are listed.
		 */
		EClass PROJECT_NODE = (EClass)eINSTANCE.getEClassifier("ProjectNode");

		EClass CREATE_PROJECT_COMMAND = (EClass)eINSTANCE.getEClassifier("CreateProjectCommand");
	}
}
