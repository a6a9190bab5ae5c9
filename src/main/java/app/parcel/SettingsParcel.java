/*
 * Carries a group of settings across a Parcel as a SafeParcel object: a text, several ints and
 * flags, and an array of child settings of the same type, so the settings can nest into a tree.
 * writeToParcel tags each field with a fixed id in constructor order, so argument n lands under id
 * n + 1; for example offsetX, the fifth argument, goes under id 6. The reader behind CREATOR finds
 * fields by these ids, not by position, so an id changed here has to change there too.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 5 of TypedParcelCreator: ids 2 to 16. ViewState.fromSettings reads the offsets (ids 3
 * and 6) and the mode flags (ids 9, 10 and 11).
 */
public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new TypedParcelCreator(5);

    public final String text;
    public final int offsetY;
    public final int secondInt;
    public final boolean firstFlag;
    public final int offsetX;
    public final int fourthInt;
    public final SettingsParcel[] children;
    public final boolean useModeThree;
    public final boolean useModeTwo;
    public final boolean useModeZero;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final boolean ninthFlag;

    public SettingsParcel(String text, int offsetY, int secondInt, boolean firstFlag, int offsetX, int fourthInt, SettingsParcel[] children, boolean useModeThree, boolean useModeTwo, boolean useModeZero, boolean fifthFlag, boolean sixthFlag, boolean seventhFlag, boolean eighthFlag, boolean ninthFlag) {
        this.text = text;
        this.offsetY = offsetY;
        this.secondInt = secondInt;
        this.firstFlag = firstFlag;
        this.offsetX = offsetX;
        this.fourthInt = fourthInt;
        this.children = children;
        this.useModeThree = useModeThree;
        this.useModeTwo = useModeTwo;
        this.useModeZero = useModeZero;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.ninthFlag = ninthFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false for writing nulls, a null text writes nothing under id 2 instead of a null
        // marker.
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.writeInt(parcel, 3, this.offsetY);
        SafeParcelWriter.writeInt(parcel, 4, this.secondInt);
        SafeParcelWriter.writeBoolean(parcel, 5, this.firstFlag);
        SafeParcelWriter.writeInt(parcel, 6, this.offsetX);
        SafeParcelWriter.writeInt(parcel, 7, this.fourthInt);
        // Each child is written through its own writeToParcel inside this object's header, so
        // children can hold children; a null array is skipped like a null text.
        SafeParcelWriter.writeTypedArray(parcel, 8, this.children, flags, false);
        // Ids 9, 10 and 11 hold the mode flags in the order three, two, zero; swapping two of
        // these lines would make a reader see the wrong mode.
        SafeParcelWriter.writeBoolean(parcel, 9, this.useModeThree);
        SafeParcelWriter.writeBoolean(parcel, 10, this.useModeTwo);
        SafeParcelWriter.writeBoolean(parcel, 11, this.useModeZero);
        SafeParcelWriter.writeBoolean(parcel, 12, this.fifthFlag);
        SafeParcelWriter.writeBoolean(parcel, 13, this.sixthFlag);
        SafeParcelWriter.writeBoolean(parcel, 14, this.seventhFlag);
        SafeParcelWriter.writeBoolean(parcel, 15, this.eighthFlag);
        SafeParcelWriter.writeBoolean(parcel, 16, this.ninthFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
