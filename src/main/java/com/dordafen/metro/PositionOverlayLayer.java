/*
 * Mapsforge map layer that draws a position marker with an optional accuracy circle around it.
 * onAdd passes the layer's display model to both parts, draw paints them, and setPosition moves
 * both to one coordinate and requests a redraw. draw and setPosition are synchronized on the
 * layer, so a frame never sees the marker and circle at different positions.
 */
package com.dordafen.metro;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;

public final class PositionOverlayLayer extends Layer {

	public final Circle accuracyCircle;
	public final Marker marker;

	public PositionOverlayLayer(final Marker marker, final Circle accuracyCircle) {
		this.marker = marker;
		this.accuracyCircle = accuracyCircle;
	}

	@Override
	public synchronized void draw(final BoundingBox boundingBox, final byte zoomLevel, final Canvas canvas, final Point topLeftPoint) {
		// The circle is drawn before the marker so the marker stays on top; a null circle is
		// skipped in every method.
		if (this.accuracyCircle != null) {
			this.accuracyCircle.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
		}
		this.marker.draw(boundingBox, zoomLevel, canvas, topLeftPoint);
	}

	@Override
	public void onAdd() {
		if (this.accuracyCircle != null) {
			this.accuracyCircle.setDisplayModel(this.displayModel);
		}
		this.marker.setDisplayModel(this.displayModel);
	}

	@Override
	public void onDestroy() {
		this.marker.onDestroy();
	}

	public synchronized void setPosition(double lat, double lon, float accuracy) {
		LatLong currentLatLong = new LatLong(lat, lon);
		this.marker.setLatLong(currentLatLong);
		if (this.accuracyCircle != null) {
			this.accuracyCircle.setLatLong(currentLatLong);
			// The accuracy value is used directly as the circle radius.
			this.accuracyCircle.setRadius(accuracy);
		}
		requestRedraw();
	}
}
