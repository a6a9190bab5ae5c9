// Stand-in for Google Maps' MarkerOptions under its R8 name (play-services-maps is not served): a = position, d = title, r = icon, g = snippet, N = z-index.
package t5;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class d_2 {
    public LatLng a;
    public String d;
    public BitmapDescriptor r;
    public String g;
    public float N;
}
