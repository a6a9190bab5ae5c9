// Stand-in for an obfuscated Mobile Ads version-info parcel (not served); no caller reads a field of it, so it carries none.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class hu extends AbstractSafeParcelable {
    /** Reads one object, skipping whatever fields a sender put in. */
    public static final Parcelable.Creator<hu> CREATOR = new Parcelable.Creator<hu>() {
        @Override
        public hu createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new hu();
        }

        @Override
        public hu[] newArray(int size) {
            return new hu[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
