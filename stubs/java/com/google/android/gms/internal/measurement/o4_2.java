// Stand-in for the R8 name of the SafeParcel writer role (members hand on to play-services-basement's SafeParcelWriter), Mobile Ads' FullScreenContentCallback and the location permission request.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class o4_2 {
    /** FullScreenContentCallback.onAdDismissedFullScreenContent. */
    public void k() {
    }

    /** FullScreenContentCallback.onAdFailedToShowFullScreenContent. */
    public void l() {
    }

    /** FullScreenContentCallback.onAdShowedFullScreenContent. */
    public void m() {
    }

    /** Asks for the fine location permission with request code 1. */
    public static void r(android.app.Activity activity) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    /** Opens an object header; the id argument is the fixed header id the callers pass. */
    public static int P(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void e0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void E(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void y(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void H(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void I(Parcel parcel, int id, String[] values) {
        SafeParcelWriter.writeStringArray(parcel, id, values, false);
    }

    public static void D(Parcel parcel, int id, IBinder binder) {
        SafeParcelWriter.writeIBinder(parcel, id, binder, false);
    }

    public static void z(Parcel parcel, int id, Bundle bundle) {
        SafeParcelWriter.writeBundle(parcel, id, bundle, false);
    }

    public static void G(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void K(Parcel parcel, int id, Parcelable[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    // The Maps BitmapDescriptorFactory role merged into this R8 class: e = fromResource, d = fromBitmap.
    public static com.google.android.gms.maps.model.BitmapDescriptor e(int resourceId) {
        return new com.google.android.gms.maps.model.BitmapDescriptor(resourceId, null);
    }

    public static com.google.android.gms.maps.model.BitmapDescriptor d(android.graphics.Bitmap bitmap) {
        return new com.google.android.gms.maps.model.BitmapDescriptor(0, bitmap);
    }
}
