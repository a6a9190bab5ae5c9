// Stand-in for Google Maps' MarkerOptions under the name TabMap uses (play-services-maps is not served).
package markers;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class MarkerSpec {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
}
