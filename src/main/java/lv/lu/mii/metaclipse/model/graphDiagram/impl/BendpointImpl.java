/*
 * Bendpoint implementation with no Java fields: both Point values are stored and read through EMF
 * reflective eGet and eSet calls, keyed by the BENDPOINT literals.
 */
package lv.lu.mii.metaclipse.model.graphDiagram.impl;

import lv.lu.mii.metaclipse.model.general.Point;
import lv.lu.mii.metaclipse.model.general.impl.JRObjectImpl;
import lv.lu.mii.metaclipse.model.graphDiagram.Bendpoint;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramPackage;

import org.eclipse.emf.ecore.EClass;

public class BendpointImpl extends JRObjectImpl implements Bendpoint
{
	protected BendpointImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return GraphDiagramPackage.Literals.BENDPOINT;
	}

	public Point getDistanceFromStart()
	{
		// Passing true to eGet asks for proxy resolution, so a proxy Point is resolved before
		// being returned; the result is null while the reference is unset.
		return (Point)eGet(GraphDiagramPackage.Literals.BENDPOINT__DISTANCE_FROM_START, true);
	}

	public void setDistanceFromStart(Point newDistanceFromStart)
	{
		eSet(GraphDiagramPackage.Literals.BENDPOINT__DISTANCE_FROM_START, newDistanceFromStart);
	}

	public Point getDistanceFromEnd()
	{
		return (Point)eGet(GraphDiagramPackage.Literals.BENDPOINT__DISTANCE_FROM_END, true);
	}

	public void setDistanceFromEnd(Point newDistanceFromEnd)
	{
		eSet(GraphDiagramPackage.Literals.BENDPOINT__DISTANCE_FROM_END, newDistanceFromEnd);
	}
}
