// Stand-in for Google Maps' OnMapReadyCallback under its R8 name (play-services-maps is not served).
package r5;

public interface h_2 {
    void f(com.google.android.gms.maps.GoogleMap googleMap);
}
