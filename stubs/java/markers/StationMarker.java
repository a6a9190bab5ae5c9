// Stand-in for Google Maps' Marker under the name TabMap uses (play-services-maps is not served): keeps what the map was given.
package markers;

import com.google.android.gms.maps.model.LatLng;

import delegates.MarkerDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;

public class StationMarker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final BitmapDescriptor icon;
    public final float zIndex;
    // The binder-style delegate TabMap reads the title through.
    public final MarkerDelegate delegate;

    public StationMarker(LatLng position, String title, String snippet, BitmapDescriptor icon, float zIndex) {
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
