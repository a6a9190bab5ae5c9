// Stand-in for Google Maps' OnMapClickListener under the name the code uses (play-services-maps is not served).
package r5;

import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener {
    void onMapClick(LatLng latLng);
}
