// Stand-in for Google Maps' OnMarkerClickListener under its R8 name (play-services-maps is not served).
package r5;

import com.google.android.gms.maps.model.Marker;

public interface e_2 {
    void f(Marker marker);
}
