/*
 * Bundles five texts, a long time value, a nested ConnectionInfo and a Bundle of extras for a
 * Parcel, written in the SafeParcel layout between one begin and finish of the object header. The
 * ids follow the constructor's parameter order, so id n is the n-th argument.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 7 of TypedParcelCreator: texts with a time (id 2), a nested ConnectionInfo (id 3) and
 * extras (id 4), under ids 1 to 8.
 */
public final class ExtendedItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExtendedItem> CREATOR = new TypedParcelCreator(7);

    public final String firstText;
    public final long time;
    public final ConnectionInfo connectionInfo;
    public final Bundle extras;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;

    public ExtendedItem(String firstText, long time, ConnectionInfo connectionInfo, Bundle extras, String secondText, String thirdText, String fourthText, String fifthText) {
        this.firstText = firstText;
        this.time = time;
        this.connectionInfo = connectionInfo;
        this.extras = extras;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.firstText, false);
        // The time is a primitive long, so id 2 is always written, even when it is zero.
        SafeParcelWriter.writeLong(parcel, 2, this.time);
        // The nested info is written inside this object by its own writeToParcel, including any
        // cause chain it carries; null leaves id 3 out.
        SafeParcelWriter.writeParcelable(parcel, 3, this.connectionInfo, flags, false);
        // writeBundle stores the extras with Parcel's bundle encoding. A null Bundle, like a null
        // text, leaves its id out.
        SafeParcelWriter.writeBundle(parcel, 4, this.extras, false);
        SafeParcelWriter.writeString(parcel, 5, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 6, this.thirdText, false);
        SafeParcelWriter.writeString(parcel, 7, this.fourthText, false);
        SafeParcelWriter.writeString(parcel, 8, this.fifthText, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
