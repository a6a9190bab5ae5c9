// Stand-in for the interactive info-window library's InfoWindow under its R8 name (not served): c is the window fragment.
package x2;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

import infowindow.StationPopupState;

public final class b_2 extends StationPopupState {
    public final Fragment c;

    public b_2(Marker marker, a_2 options, Fragment content) {
        super(marker, options, content);
        this.c = content;
    }
}
