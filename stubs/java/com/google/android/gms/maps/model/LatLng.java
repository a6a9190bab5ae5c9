// Stand-in for Google Maps' LatLng (play-services-maps is not served): a point in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;
    // The same two values under the R8 names the metro code reads (a = latitude, d = longitude).
    public final double a;
    public final double d;

    public LatLng(double latitude, double longitude) {
        // Latitude is clamped to the poles and longitude wrapped into [-180, 180).
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = (longitude >= -180.0 && longitude < 180.0) ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        this.a = this.latitude;
        this.d = this.longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }
}
