package service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 25 of TypedParcelCreator: a nested OptionsParcel (1), two flags (2, 3), two int arrays
 * (4, 6) and a count (5), which the constructor takes between the arrays.
 */
public final class ParamsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParamsParcel> CREATOR = new TypedParcelCreator(25);

    public final OptionsParcel optionsParcel;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int[] firstArray;
    public final int count;
    public final int[] secondArray;

    public ParamsParcel(OptionsParcel optionsParcel, boolean firstFlag, boolean secondFlag, int[] firstArray, int count, int[] secondArray) {
        this.optionsParcel = optionsParcel;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArray = firstArray;
        this.count = count;
        this.secondArray = secondArray;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.optionsParcel, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeIntArray(parcel, 4, this.firstArray, false);
        SafeParcelWriter.writeInt(parcel, 5, this.count);
        SafeParcelWriter.writeIntArray(parcel, 6, this.secondArray, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
