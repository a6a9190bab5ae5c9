// Stand-in for Google Maps' LatLngBounds.Builder under its R8 name (play-services-maps is not served): b = include, a = build.
package t5;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import markers.BoundsBuilder;

public final class b_2 extends BoundsBuilder {
    public final b_2 b(LatLng point) {
        this.include(point);
        return this;
    }

    public final LatLngBounds a() {
        return this.build();
    }
}
