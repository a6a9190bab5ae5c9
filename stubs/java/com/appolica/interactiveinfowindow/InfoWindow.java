// Stand-in for the interactive info-window library's InfoWindow (not served): a marker, its offset and the fragment shown as its window (content, also as c, its R8 name).
package com.appolica.interactiveinfowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

public class InfoWindow {
    public final Marker marker;
    public final MarkerSpecification options;
    public final Fragment content;
    public final Fragment c;

    public InfoWindow(Marker marker, MarkerSpecification options, Fragment content) {
        this.marker = marker;
        this.options = options;
        this.content = content;
        this.c = content;
    }

    /** Where the window sits: its offset above its marker. */
    public static class MarkerSpecification {
        public final int offsetY;

        public MarkerSpecification(int offsetY) {
            this.offsetY = offsetY;
        }
    }
}
