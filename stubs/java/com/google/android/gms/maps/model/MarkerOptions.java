// Stand-in for Google Maps' MarkerOptions (play-services-maps is not served): the code sets its values as fields, as R8 inlined the builder calls.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public float zIndex;
}
