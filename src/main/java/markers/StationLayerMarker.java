package markers;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.layer.overlay.Marker;

/**
 * A mapsforge marker for one place or station on the offline map; tag holds its id (the key of
 * the map's overlay table and of the popup).
 */
public class StationLayerMarker extends Marker {
    public String tag;

    public StationLayerMarker(LatLong position, Bitmap bitmap, int verticalOffset) {
        super(position, bitmap, 0, verticalOffset);
    }
}
