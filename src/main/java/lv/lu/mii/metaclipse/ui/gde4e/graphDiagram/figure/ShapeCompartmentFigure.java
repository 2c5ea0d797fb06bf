package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.figure;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

/**
 * A compartment holding shapes: an optional title above a scroll pane whose contents are a
 * freeform layer, the content pane. Scrolling the pane fires the scroll range's "value" and
 * "extent" changes as this figure's own property changes.
 */
public class ShapeCompartmentFigure extends Figure {

	private IFigure contentPane;

	/**
	 * @param title
	 *            the title shown above the contents, or null for none
	 * @param mm
	 *            the map mode, giving the border's width of one device pixel in logical units
	 */
	public ShapeCompartmentFigure(String title, IMapMode mm) {
		setLayoutManager(new BorderLayout());
		if (title != null) {
			add(new Label(title), BorderLayout.TOP);
		}

		ScrollPane scrollPane = new ScrollPane();
		scrollPane.setViewport(new FreeformViewport());
		contentPane = new FreeformLayer();
		scrollPane.setContents(contentPane);
		add(scrollPane, BorderLayout.CENTER);

		PropertyChangeListener rangeListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
			}
		};
		scrollPane.getViewport().getHorizontalRangeModel().addPropertyChangeListener(rangeListener);
		scrollPane.getViewport().getVerticalRangeModel().addPropertyChangeListener(rangeListener);

		setBorder(new LineBorder(mm.DPtoLP(1)));
	}

	/**
	 * The freeform layer inside the scroll pane, which holds the compartment's shapes.
	 */
	public IFigure getContentPane() {
		return contentPane;
	}

}
