/*
 * Describes the graphDiagram metamodel package: its name, namespace URI and prefix, the shared
 * package instance, and a Literals interface that looks up each class and feature by name once and
 * holds them as constants. The implementation classes pass these constants to eGet and eSet. The
 * factory compares incoming EClass values against them by identity, so both depend on the lookups
 * below succeeding.
 */
package lv.lu.mii.metaclipse.model.graphDiagram;

import lv.lu.mii.metaclipse.model.graphDiagram.impl.GraphDiagramPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface GraphDiagramPackage extends EPackage
{
	String eNAME = "graphDiagram";

	/**
	 * GraphDiagramFactoryImpl.init queries the EPackage registry with this exact string to find an
	 * already registered factory.
	 */
	String eNS_URI = "http://lv.lu.mii/metaclipse/graphDiagram";

	String eNS_PREFIX = "graphDiagram";

	/**
	 * Built by GraphDiagramPackageImpl.init when the interface is first initialised; Literals
	 * reads it, so touching any literal first forces this instance to exist.
	 */
	GraphDiagramPackage eINSTANCE = GraphDiagramPackageImpl.init();

	/**
	 * Abstract accessors for Node's location and size references; only these two features have one
	 * here, and every other feature is reached through Literals.
	 */
	EReference getNode_Location();

	EReference getNode_Size();

	/**
	 * The classifiers and features of the package, as loaded from the metamodel.
	 */
	interface Literals
	{
		/**
		 * Interface fields initialise in textual order, so each EClass must be declared before the
		 * features read from it; moving a feature line above its class line makes it dereference
		 * null and fail initialisation.
		 */
		EClass DIAGRAM_ELEMENT = (EClass)eINSTANCE.getEClassifier("DiagramElement");
		/**
		 * getEStructuralFeature matches the exact feature name: a misspelt name leaves the
		 * constant null and fails only later when the constant is used, while a feature whose kind
		 * differs from the cast throws ClassCastException when Literals is first initialised.
		 */
		EReference DIAGRAM_ELEMENT__LINE_COLOR = (EReference)DIAGRAM_ELEMENT.getEStructuralFeature("lineColor");
		EAttribute DIAGRAM_ELEMENT__LINE_STYLE = (EAttribute)DIAGRAM_ELEMENT.getEStructuralFeature("lineStyle");
		EAttribute DIAGRAM_ELEMENT__LINE_WIDTH = (EAttribute)DIAGRAM_ELEMENT.getEStructuralFeature("lineWidth");
		EAttribute DIAGRAM_ELEMENT__SELECTABLE = (EAttribute)DIAGRAM_ELEMENT.getEStructuralFeature("selectable");
		EReference DIAGRAM_ELEMENT__DIAGRAM = (EReference)DIAGRAM_ELEMENT.getEStructuralFeature("diagram");
		EReference DIAGRAM_ELEMENT__OUTGOING_EDGE = (EReference)DIAGRAM_ELEMENT.getEStructuralFeature("outgoingEdge");
		EReference DIAGRAM_ELEMENT__INCOMING_EDGE = (EReference)DIAGRAM_ELEMENT.getEStructuralFeature("incomingEdge");

		/**
		 * Location and size are references, so they hold Point objects, while relativePosition,
		 * shapeType and icon are attributes holding plain values.
		 */
		EClass NODE = (EClass)eINSTANCE.getEClassifier("Node");
		EReference NODE__LOCATION = (EReference)NODE.getEStructuralFeature("location");
		EReference NODE__SIZE = (EReference)NODE.getEStructuralFeature("size");
		EAttribute NODE__RELATIVE_POSITION = (EAttribute)NODE.getEStructuralFeature("relativePosition");
		EReference NODE__BACKGROUND_COLOR = (EReference)NODE.getEStructuralFeature("backgroundColor");
		EAttribute NODE__SHAPE_TYPE = (EAttribute)NODE.getEStructuralFeature("shapeType");
		/**
		 * The constant name splits the digit from the letter as SHAPE3_DSTYLE, but the lookup
		 * string is shape3DStyle; only the string has to match the metamodel.
		 */
		EAttribute NODE__SHAPE3_DSTYLE = (EAttribute)NODE.getEStructuralFeature("shape3DStyle");
		EAttribute NODE__BORDER_TOP = (EAttribute)NODE.getEStructuralFeature("borderTop");
		EAttribute NODE__BORDER_BOTTOM = (EAttribute)NODE.getEStructuralFeature("borderBottom");
		EAttribute NODE__BORDER_LEFT = (EAttribute)NODE.getEStructuralFeature("borderLeft");
		EAttribute NODE__BORDER_RIGHT = (EAttribute)NODE.getEStructuralFeature("borderRight");
		EAttribute NODE__AUTOSIZE = (EAttribute)NODE.getEStructuralFeature("autosize");
		EAttribute NODE__FIT_TO_CHILDREN = (EAttribute)NODE.getEStructuralFeature("fitToChildren");
		EAttribute NODE__ICON = (EAttribute)NODE.getEStructuralFeature("icon");

		EClass COMPOSITE_NODE = (EClass)eINSTANCE.getEClassifier("CompositeNode");
		/**
		 * The only feature CompositeNode adds; Compartment adds none, so COMPARTMENT has no
		 * feature constants.
		 */
		EReference COMPOSITE_NODE__CONTAINED_NODES = (EReference)COMPOSITE_NODE.getEStructuralFeature("containedNodes");

		EClass COMPARTMENT = (EClass)eINSTANCE.getEClassifier("Compartment");

		EClass LABEL = (EClass)eINSTANCE.getEClassifier("Label");
		EAttribute LABEL__TEXT = (EAttribute)LABEL.getEStructuralFeature("text");
		EAttribute LABEL__ALIGNMENT = (EAttribute)LABEL.getEStructuralFeature("alignment");
		EAttribute LABEL__WRAP_TEXT = (EAttribute)LABEL.getEStructuralFeature("wrapText");
		EReference LABEL__FONT = (EReference)LABEL.getEStructuralFeature("font");

		EClass DIAGRAM = (EClass)eINSTANCE.getEClassifier("Diagram");
		EAttribute DIAGRAM__NAME = (EAttribute)DIAGRAM.getEStructuralFeature("name");
		EReference DIAGRAM__ELEMENTS = (EReference)DIAGRAM.getEStructuralFeature("elements");
		EReference DIAGRAM__PALETTE_ELEMENTS = (EReference)DIAGRAM.getEStructuralFeature("paletteElements");

		/**
		 * The start and end point at DiagramElement objects; scales and background colours are
		 * references to Point and Color objects, while routing, start and end styles are
		 * attributes.
		 */
		EClass EDGE = (EClass)eINSTANCE.getEClassifier("Edge");
		EReference EDGE__START_ELEMENT = (EReference)EDGE.getEStructuralFeature("startElement");
		EReference EDGE__END_ELEMENT = (EReference)EDGE.getEStructuralFeature("endElement");
		EReference EDGE__BENDPOINTS = (EReference)EDGE.getEStructuralFeature("bendpoints");
		EReference EDGE__LABELS = (EReference)EDGE.getEStructuralFeature("labels");
		EAttribute EDGE__ROUTING_STYLE = (EAttribute)EDGE.getEStructuralFeature("routingStyle");
		EAttribute EDGE__START_STYLE = (EAttribute)EDGE.getEStructuralFeature("startStyle");
		EAttribute EDGE__END_STYLE = (EAttribute)EDGE.getEStructuralFeature("endStyle");
		EReference EDGE__START_SCALE = (EReference)EDGE.getEStructuralFeature("startScale");
		EReference EDGE__END_SCALE = (EReference)EDGE.getEStructuralFeature("endScale");
		EReference EDGE__START_BACKGROUND_COLOR = (EReference)EDGE.getEStructuralFeature("startBackgroundColor");
		EReference EDGE__END_BACKGROUND_COLOR = (EReference)EDGE.getEStructuralFeature("endBackgroundColor");

		EClass BENDPOINT = (EClass)eINSTANCE.getEClassifier("Bendpoint");
		EReference BENDPOINT__DISTANCE_FROM_START = (EReference)BENDPOINT.getEStructuralFeature("distanceFromStart");
		EReference BENDPOINT__DISTANCE_FROM_END = (EReference)BENDPOINT.getEStructuralFeature("distanceFromEnd");

		EClass CREATE_NODE_COMMAND = (EClass)eINSTANCE.getEClassifier("CreateNodeCommand");
		EReference CREATE_NODE_COMMAND__PALETTE_ELEMENT = (EReference)CREATE_NODE_COMMAND.getEStructuralFeature("paletteElement");
		EReference CREATE_NODE_COMMAND__CREATED_NODE = (EReference)CREATE_NODE_COMMAND.getEStructuralFeature("createdNode");

		EClass CREATE_EDGE_COMMAND = (EClass)eINSTANCE.getEClassifier("CreateEdgeCommand");
		EReference CREATE_EDGE_COMMAND__START = (EReference)CREATE_EDGE_COMMAND.getEStructuralFeature("start");
		EReference CREATE_EDGE_COMMAND__END = (EReference)CREATE_EDGE_COMMAND.getEStructuralFeature("end");
		EReference CREATE_EDGE_COMMAND__PALETTE_ELEMENT = (EReference)CREATE_EDGE_COMMAND.getEStructuralFeature("paletteElement");

		EClass MOVE_NODE_COMMAND = (EClass)eINSTANCE.getEClassifier("MoveNodeCommand");
		EReference MOVE_NODE_COMMAND__NODE = (EReference)MOVE_NODE_COMMAND.getEStructuralFeature("node");
		EReference MOVE_NODE_COMMAND__TARGET = (EReference)MOVE_NODE_COMMAND.getEStructuralFeature("target");

		/**
		 * RedirectEdgeCommand mixes two references with a boolean, so its flag is declared
		 * EAttribute while edge and target are EReference.
		 */
		EClass REDIRECT_EDGE_COMMAND = (EClass)eINSTANCE.getEClassifier("RedirectEdgeCommand");
		EReference REDIRECT_EDGE_COMMAND__EDGE = (EReference)REDIRECT_EDGE_COMMAND.getEStructuralFeature("edge");
		EReference REDIRECT_EDGE_COMMAND__TARGET = (EReference)REDIRECT_EDGE_COMMAND.getEStructuralFeature("target");
		EAttribute REDIRECT_EDGE_COMMAND__REDIRECTING_EDGE_START = (EAttribute)REDIRECT_EDGE_COMMAND.getEStructuralFeature("redirectingEdgeStart");
	}
}
