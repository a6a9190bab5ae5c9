// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served): a move to a point and zoom, or a fit of a box into a size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdate {
    public LatLng target;
    public float zoom;
    public LatLngBounds bounds;
    public int width;
    public int height;
    public int padding;

    /** The camera this update gives. A box is fitted with 256 px tiles in the Web Mercator projection, zoom 2 to 21. */
    public CameraPosition apply(CameraPosition current) {
        if (this.bounds == null) {
            return new CameraPosition(this.target, this.zoom);
        }
        // A size left at zero or below after padding still fits into one pixel.
        double w = Math.max(1, this.width - 2 * this.padding);
        double h = Math.max(1, this.height - 2 * this.padding);
        double lngSpan = (this.bounds.northeast.longitude - this.bounds.southwest.longitude) / 360.0;
        double latSpan = (mercatorY(this.bounds.southwest.latitude) - mercatorY(this.bounds.northeast.latitude));
        double zoomX = lngSpan > 0 ? log2(w / (256.0 * lngSpan)) : 21.0;
        double zoomY = latSpan > 0 ? log2(h / (256.0 * latSpan)) : 21.0;
        float fitted = (float) Math.max(2.0, Math.min(21.0, Math.min(zoomX, zoomY)));
        return new CameraPosition(this.bounds.getCenter(), fitted);
    }

    // The point's height on a unit Web Mercator square, 0 at the top.
    public static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
