/*
 * Replaces all bendpoints of an edge with new ones built from absolute points. Each point is
 * stored as two offsets, one from the source reference point and one from the target reference
 * point. execute first builds the complete new list. It then deletes and clears the existing
 * bendpoints inside a wStartNonUserChange/wStopNonUserChange bracket, and adds the new ones after
 * that bracket closes, so only the removal is marked as a non-user change.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.command;

import java.util.ArrayList;
import java.util.List;

import lv.lu.mii.metaclipse.core.repository.WRepositoryOperations;
import lv.lu.mii.metaclipse.model.general.GeneralFactory;
import lv.lu.mii.metaclipse.model.graphDiagram.Bendpoint;
import lv.lu.mii.metaclipse.model.graphDiagram.Edge;
import lv.lu.mii.metaclipse.model.graphDiagram.GraphDiagramFactory;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.commands.Command;

public class SetEdgeBendpointsCommand extends Command {

	private PointList newPointList;
	private org.eclipse.draw2d.geometry.Point sourceRefPoint;
	private org.eclipse.draw2d.geometry.Point targetRefPoint;

	private Edge edge;

	public SetEdgeBendpointsCommand(Edge edge, org.eclipse.draw2d.geometry.Point sourceRefPoint,
			org.eclipse.draw2d.geometry.Point targetRefPoint, PointList newPointList) {
		this.newPointList = newPointList;
		this.sourceRefPoint = sourceRefPoint;
		this.targetRefPoint = targetRefPoint;
		this.edge = edge;
	}

	@Override
	public void execute() {
		// The asserts stop execution at the start, before any bendpoint is built or removed, if
		// any constructor argument is null.
		Assert.isNotNull(this.newPointList);
		Assert.isNotNull(this.sourceRefPoint);
		Assert.isNotNull(this.targetRefPoint);
		Assert.isNotNull(this.edge);

		List<Bendpoint> newBendpoints = new ArrayList<Bendpoint>();

		int numOfPoints = this.newPointList.size();
		for (short i = 0; i < numOfPoints; i++) {
			// getDifference gives the point minus the reference; e.g. point (120,80) with source
			// ref (100,50) yields (20,30), and with target ref (200,100) it yields (-80,-20).
			Dimension s = this.newPointList.getPoint(i).getDifference(this.sourceRefPoint);
			Dimension t = this.newPointList.getPoint(i).getDifference(this.targetRefPoint);

			Bendpoint newBendpoint = GraphDiagramFactory.eINSTANCE.createBendpoint();

			lv.lu.mii.metaclipse.model.general.Point point = GeneralFactory.eINSTANCE.createPoint();
			point.setX(s.width);
			point.setY(s.height);
			newBendpoint.setDistanceFromStart(point);

			point = GeneralFactory.eINSTANCE.createPoint();
			point.setX(t.width);
			point.setY(t.height);
			newBendpoint.setDistanceFromEnd(point);
			
			newBendpoints.add(newBendpoint);
		}
		
		this.edge.wStartNonUserChange();
		// Each old bendpoint is deleted from the repository while the live list is still filled,
		// and only then is the list cleared.
		for(Bendpoint bendpoint : this.edge.getBendpoints()) {
			WRepositoryOperations.deleteWObject(bendpoint);
		}
		
		this.edge.getBendpoints().clear();
		this.edge.wStopNonUserChange();
		
		// The new bendpoints are added after wStopNonUserChange, so this addition falls outside
		// the non-user bracket.
		this.edge.getBendpoints().addAll(newBendpoints);
	}
}
