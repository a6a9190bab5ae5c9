// Stand-in for Google Maps' OnMarkerClickListener under the name TabMap uses (play-services-maps is not served).
package maplisteners;

import markers.StationMarker;

public interface MapStateListener {
    void f(StationMarker marker);
}
