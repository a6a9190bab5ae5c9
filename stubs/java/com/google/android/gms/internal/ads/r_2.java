// Stand-in for an obfuscated multi-type Parcelable.Creator of the Mobile Ads SDK; kind 25, the only one called, reads ll.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class r_2 implements Parcelable.Creator<ll> {
    // ll's CREATOR passes kind 25, the only kind, so it is not kept.
    public r_2(int kind) {
    }

    /** Reads the ids ll.writeToParcel writes: 1 a text, 2 and 3 text arrays. */
    @Override
    public ll createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String a = null;
        String[] d = null;
        String[] g = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    a = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    d = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 3:
                    g = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ll(a, d, g);
    }

    @Override
    public ll[] newArray(int size) {
        return new ll[size];
    }
}
