// Stand-in for Google Maps' LatLngBounds (play-services-maps is not served): a box given by its south-west and north-east corners, and its Builder.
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

    /** Collects points into the smallest box holding them all; b = include and a = build under their R8 names. */
    public static final class Builder {
        public double south = Double.POSITIVE_INFINITY;
        public double north = Double.NEGATIVE_INFINITY;
        public double west = Double.POSITIVE_INFINITY;
        public double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            this.south = Math.min(this.south, point.latitude);
            this.north = Math.max(this.north, point.latitude);
            this.west = Math.min(this.west, point.longitude);
            this.east = Math.max(this.east, point.longitude);
            return this;
        }

        /** Throws IllegalStateException when no point was included, as the library does. */
        public LatLngBounds build() {
            if (this.south > this.north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(this.south, this.west), new LatLng(this.north, this.east));
        }

        public final Builder b(LatLng point) {
            return this.include(point);
        }

        public final LatLngBounds a() {
            return this.build();
        }
    }
}
