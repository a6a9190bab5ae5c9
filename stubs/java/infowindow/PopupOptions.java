// Stand-in for the interactive info-window library's InfoWindow.MarkerSpecification under the name TabMap uses (not served): the window's offset above its marker.
package infowindow;

public class PopupOptions {
    public final int offsetY;

    public PopupOptions(int offsetY) {
        this.offsetY = offsetY;
    }
}
