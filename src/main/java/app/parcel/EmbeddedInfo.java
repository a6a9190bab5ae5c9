package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The nested value under id 19 of a FullRequest. No caller reads a field of it, so it carries none:
 * it writes an empty object and reading skips whatever fields a sender put in.
 */
public final class EmbeddedInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmbeddedInfo> CREATOR = new Parcelable.Creator<EmbeddedInfo>() {
        @Override
        public EmbeddedInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new EmbeddedInfo();
        }

        @Override
        public EmbeddedInfo[] newArray(int size) {
            return new EmbeddedInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
