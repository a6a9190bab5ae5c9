// Stand-in for Google Maps' LatLngBounds.Builder under the name TabMap uses (play-services-maps is not served).
package markers;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class BoundsBuilder {
    public double south = Double.POSITIVE_INFINITY;
    public double north = Double.NEGATIVE_INFINITY;
    public double west = Double.POSITIVE_INFINITY;
    public double east = Double.NEGATIVE_INFINITY;

    public BoundsBuilder include(LatLng point) {
        this.south = Math.min(this.south, point.latitude);
        this.north = Math.max(this.north, point.latitude);
        this.west = Math.min(this.west, point.longitude);
        this.east = Math.max(this.east, point.longitude);
        return this;
    }

    /** Throws IllegalStateException when no point was included, as the library does. */
    public LatLngBounds build() {
        if (this.south > this.north) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(this.south, this.west), new LatLng(this.north, this.east));
    }
}
