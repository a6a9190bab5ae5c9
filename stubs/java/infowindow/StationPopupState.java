// Stand-in for the interactive info-window library's InfoWindow under the name TabMap uses (not served): a marker, its offset and the fragment shown as its window.
package infowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

public class StationPopupState {
    public final Marker marker;
    public final PopupOptions options;
    public final Fragment content;

    public StationPopupState(Marker marker, PopupOptions options, Fragment content) {
        this.marker = marker;
        this.options = options;
        this.content = content;
    }
}
