/*
 * Runnable that scrolls a zoomable map so a given unscaled pixel position lands in the centre of
 * the view. Action 0 uses the map of a MetroFragment host; any other action uses the tile view of
 * a SchemeActivity host, so the host type must match the action or the cast throws.
 */
package com.dordafen.metro;

import com.qozix.tileview.geom.FloatMathHelper;
import com.qozix.tileview.widgets.ZoomPanLayout;

public final class ScrollRunnable implements Runnable {
	public final double pixelX;
	public final double pixelY;
	public final int action;
	public final Object host;

	public ScrollRunnable(final Object host, final double pixelX, final double pixelY, int action) {
		this.action = action;
		this.host = host;
		this.pixelX = pixelX;
		this.pixelY = pixelY;
	}

	@Override
	public void run() {
		switch(this.action){
		case 0:
			ZoomPanLayout mapView = ((MetroFragment)host).mapView;
			// The point is scaled by the current zoom, then half the view size is subtracted so it
			// is centred, e.g. x 1000 at scale 0.5 with half-width 200 scrolls to 300.
			mapView.scrollTo((int) FloatMathHelper.scale((int) (this.pixelX), mapView.getScale()) - mapView.getHalfWidth(),
					(int) FloatMathHelper.scale((int) (this.pixelY), mapView.getScale()) - mapView.getHalfHeight());
			break;
		default:
			ZoomPanLayout mapView2 = ((SchemeActivity)host).tileView;
			// Same centring as above, with the coordinates converted by t6.g_2.p instead.
			mapView2.scrollTo((int) t6.g_2.p((int) (this.pixelX), mapView2.getScale()) - mapView2.getHalfWidth(),
					(int) t6.g_2.p((int) (this.pixelY), mapView2.getScale()) - mapView2.getHalfHeight());
			break;
		}
		
	}
}
