/*
 * Concrete Compartment that inherits all composite-node behaviour and differs only in reporting
 * COMPARTMENT as its static EClass.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.graphDiagram.Compartment;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;

import org.eclipse.emf.ecore.EClass;

public class CompartmentImpl extends CompositeNodeImpl implements Compartment
{
	protected CompartmentImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.COMPARTMENT;
	}
}
