// Stand-in for an R8 name of Google Maps' CameraUpdate (metro code), merged with a Play Billing params builder (PurchaseManager: new o7.c_2(), field d); neither library is served.
package o7;

import com.google.android.gms.maps.CameraUpdate;

public final class c_2 extends CameraUpdate {
    // The billing role: the product list PurchaseManager hands to u2.l_2.
    public Object d;
}
