// Stand-in for Google Maps' OnMapReadyCallback under the name metro's MapReadyListener uses (play-services-maps is not served).
package r5;

public interface OnMapReadyCallback {
    void onMapReady(com.google.android.gms.maps.GoogleMap googleMap);
}
