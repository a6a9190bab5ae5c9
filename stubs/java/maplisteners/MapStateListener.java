// Stand-in for Google Maps' OnMarkerClickListener under the name TabMap uses (play-services-maps is not served).
package maplisteners;

import com.google.android.gms.maps.model.Marker;

public interface MapStateListener {
    void f(Marker marker);
}
