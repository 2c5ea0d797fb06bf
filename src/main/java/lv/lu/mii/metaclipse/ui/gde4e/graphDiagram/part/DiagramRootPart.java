/*
 * Root edit part for the diagram viewer, supplying zoom, map mode and layered panes. The zoom
 * manager, with a fixed list of zoom levels, and the map-mode wrapper are each created lazily on
 * first request and then reused. The scaled pane is built with that map mode and holds printable
 * layers made of a primary layer and a connection layer.
 */
package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.part;

import lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.graphics.ScalableFreeformLayeredPane;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.ScalableFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ConnectionLayerEx;
import org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IMapModeHolder;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeTypes;
import org.eclipse.gmf.runtime.gef.ui.internal.editparts.AnimatableZoomManager;

public class DiagramRootPart extends ScalableFreeformRootEditPart {

	/**
	 * Zoom factors range from 25% to 400%, where 1 is unscaled.
	 */
	private static final double[] ZOOM_LEVELS = new double[] { 0.25, 0.5, 0.75, 1, 1.25, 1.50, 1.75, 2,
			4 };

	private WrapperMapMode mm;
	private AnimatableZoomManager zoomManager;

	private ScalableFreeformLayeredPane layers;

	public ConnectionLayer getConnectionLayer() {
		return (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
	}

	/**
	 * The same wrapper instance goes to the scaled pane and to every caller.
	 */
	public final IMapMode getMapMode() {
		if (mm == null) {
			mm = new WrapperMapMode();
		}
		return mm;
	}

	public ZoomManager getZoomManager() {
		if (this.zoomManager == null) {
			// Zooms the scaled layers inside the root figure, which is cast to Viewport.
			this.zoomManager = new AnimatableZoomManager((ScalableFigure) getScaledLayers(),
					(Viewport) getFigure());
			this.zoomManager.setZoomLevels(ZOOM_LEVELS);
		}
		return this.zoomManager;
	}

	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane layeredPane = new FreeformLayeredPane();
		layeredPane.add(new FreeformLayer(), LayerConstants.PRIMARY_LAYER);
		// The primary layer is added before the connection layer, so connections are drawn above
		// nodes.
		layeredPane.add(new ConnectionLayerEx(), LayerConstants.CONNECTION_LAYER);
		return layeredPane;
	}

	protected ScalableFreeformLayeredPane createScalableFreeformLayeredPane() {
		return new ScalableFreeformLayeredPane(getMapMode());
	}

	protected ScalableFreeformLayeredPane createScaledLayers() {
		this.layers = createScalableFreeformLayeredPane();
		// The printable layers go inside the scaled pane, so zooming scales them too.
		this.layers.add(getPrintableLayers(), PRINTABLE_LAYERS);
		return this.layers;
	}

	private class WrapperMapMode implements IMapModeHolder {

		/**
		 * Starts as the identity mode, so logical and device units are equal until replaced.
		 */
		IMapMode containedMM;

		public WrapperMapMode() {
			this.containedMM = MapModeTypes.IDENTITY_MM;
		}

		public int DPtoLP(int deviceUnit) {
			return this.containedMM.DPtoLP(deviceUnit);
		}

		public Translatable DPtoLP(Translatable t) {
			return this.containedMM.DPtoLP(t);
		}

		public IMapMode getMapMode() {
			return this.containedMM;
		}

		public int LPtoDP(int logicalUnit) {
			return this.containedMM.LPtoDP(logicalUnit);
		}

		public Translatable LPtoDP(Translatable t) {
			return this.containedMM.LPtoDP(t);
		}

		/**
		 * Because callers hold the wrapper and not the contained mode, swapping it changes the
		 * conversions for all of them.
		 */
		public void setContainedMapMode(IMapMode mm) {
			this.containedMM = mm;
		}
	}
}
