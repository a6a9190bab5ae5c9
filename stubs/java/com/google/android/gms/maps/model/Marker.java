// Stand-in for Google Maps' Marker (play-services-maps is not served): keeps what the map was given.
package com.google.android.gms.maps.model;

import delegates.MarkerDelegate;

public final class Marker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final BitmapDescriptor icon;
    public final float zIndex;
    // The binder-style delegate TabMap reads the title through.
    public final MarkerDelegate delegate;

    public Marker(LatLng position, String title, String snippet, BitmapDescriptor icon, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.zIndex = zIndex;
        this.delegate = new MarkerDelegate(this);
    }

    public LatLng getPosition() {
        return this.position;
    }

    public String getSnippet() {
        return this.snippet;
    }
}
