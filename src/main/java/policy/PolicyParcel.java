/*
 * Packs six flags, a text, a float and an int into one SafeParcelable record. The constructor
 * stores each argument unchanged. writeToParcel writes the values in declaration order, each under
 * its own field id, between one object header and its closing size.
 */
package policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 13 of TypedParcelCreator: flags with a text (id 4), a value (id 6) and a number (id 7),
 * under ids 2 to 10.
 */
public final class PolicyParcel extends AbstractSafeParcelable {
    /**
     * The number given to the shared creator and the field ids written below together fix the wire
     * format, so changing either breaks parcels exchanged with the other side.
     */
    public static final Parcelable.Creator<PolicyParcel> CREATOR = new TypedParcelCreator(13);

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;
    public final boolean thirdFlag;
    public final float value;
    public final int number;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    public PolicyParcel(boolean firstFlag, boolean secondFlag, String text, boolean thirdFlag, float value, int number, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.thirdFlag = thirdFlag;
        this.value = value;
        this.number = number;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2 and run unbroken to 10, so nothing is written under id 1.
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        // A null text is skipped rather than written, which leaves id 4 absent from the parcel.
        SafeParcelWriter.writeString(parcel, 4, this.text, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.thirdFlag);
        SafeParcelWriter.writeFloat(parcel, 6, this.value);
        SafeParcelWriter.writeInt(parcel, 7, this.number);
        SafeParcelWriter.writeBoolean(parcel, 8, this.fourthFlag);
        SafeParcelWriter.writeBoolean(parcel, 9, this.fifthFlag);
        SafeParcelWriter.writeBoolean(parcel, 10, this.sixthFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
