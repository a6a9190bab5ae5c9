/*
 * Carries two texts across a Parcel in the SafeParcelable layout, in a fixed order under field ids
 * 1 and 2.
 */
package pairs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 14 of TypedParcelCreator: two texts under ids 1 and 2.
 */
public final class PairParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PairParcel> CREATOR = new TypedParcelCreator(14);

    public final String first;
    public final String second;

    public PairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null text is left out of the parcel entirely rather than
        // recorded as null, so a reader sees that id as absent.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
