/*
 * Node figure whose content pane stacks its children one after another with a draw2d
 * ToolbarLayout, which is vertical by default.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import lv.lu.mii.metaclipse.model.graphDiagram.CompositeNode;

import org.eclipse.draw2d.ToolbarLayout;

public class CompositeNodeFigure extends NodeFigure {

	public CompositeNodeFigure(CompositeNode node) {
		super(node);

		getContentPane().setLayoutManager(new ToolbarLayout());
	}

}
