// Stand-in for Google Maps' Marker under its R8 name (play-services-maps is not served): a() = getPosition, b() = getSnippet.
package t5;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptor;
import markers.StationMarker;

public final class c_2 extends StationMarker {
    public c_2(LatLng position, String title, String snippet, BitmapDescriptor icon, float zIndex) {
        super(position, title, snippet, icon, zIndex);
    }

    public final LatLng a() {
        return this.getPosition();
    }

    public final String b() {
        return this.getSnippet();
    }
}
