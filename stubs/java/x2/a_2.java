// Stand-in for the interactive info-window library's InfoWindow.MarkerSpecification under its R8 name (not served).
package x2;

import infowindow.PopupOptions;

public final class a_2 extends PopupOptions {
    public a_2(int offsetY) {
        super(offsetY);
    }
}
