// Stand-in for Google Maps' LatLngBounds (play-services-maps is not served): a box given by its south-west and north-east corners.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;
    // The same corners under the R8 names the metro code reads (a = southwest, d = northeast).
    public final LatLng a;
    public final LatLng d;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
        this.a = southwest;
        this.d = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((this.southwest.latitude + this.northeast.latitude) / 2.0,
                (this.southwest.longitude + this.northeast.longitude) / 2.0);
    }
}
