/*
 * Carries one string and two string arrays across a Parcel. writeToParcel writes them as fields 1,
 * 2 and 3 in that order, framed by a first call whose returned position is handed to the closing
 * call.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ll extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ll> CREATOR = new r_2(25);

    public final String a;

    public final String[] d;

    public final String[] g;

    public ll(String a, String[] d, String[] g) {
        this.a = a;
        this.d = d;
        this.g = g;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.internal.measurement.o4_2.P(parcel, 20293);
        com.google.android.gms.internal.measurement.o4_2.H(parcel, 1, this.a);
        com.google.android.gms.internal.measurement.o4_2.I(parcel, 2, this.d);
        com.google.android.gms.internal.measurement.o4_2.I(parcel, 3, this.g);
        com.google.android.gms.internal.measurement.o4_2.e0(parcel, start);
    }
}
