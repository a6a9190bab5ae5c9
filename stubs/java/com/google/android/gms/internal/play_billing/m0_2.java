// Stand-in for the R8 name of the SafeParcel reader role; each member hands on to play-services-basement's SafeParcelReader.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class m0_2 {
    /** Reads the object header and returns the position where the object ends. */
    public static int R(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void N(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void n(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static int H(Parcel parcel, int header) {
        return SafeParcelReader.readSize(parcel, header);
    }

    public static int F(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static long G(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static float C(Parcel parcel, int header) {
        return SafeParcelReader.readFloat(parcel, header);
    }

    public static boolean A(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static String g(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static IBinder E(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle b(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static ArrayList i(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static Parcelable f(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static Object[] k(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    // The Maps CameraUpdateFactory role merged into this R8 class: y = newLatLngZoom, x = newLatLngBounds(bounds, width, height, padding).
    public static o7.c_2 y(com.google.android.gms.maps.model.LatLng target, float zoom) {
        // Builds the update directly, with no check that Maps has been initialized, whereas the
        // library's CameraUpdateFactory throws when it has not been.
        o7.c_2 update = new o7.c_2();
        update.target = target;
        update.zoom = zoom;
        return update;
    }

    public static o7.c_2 x(com.google.android.gms.maps.model.LatLngBounds bounds, int width, int height, int padding) {
        o7.c_2 update = new o7.c_2();
        update.bounds = bounds;
        update.width = width;
        update.height = height;
        update.padding = padding;
        return update;
    }
}
