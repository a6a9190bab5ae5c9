package service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 23 of TypedParcelCreator: version (1), two flags (2, 3) and two ints (4, 5).
 */
public final class OptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OptionsParcel> CREATOR = new TypedParcelCreator(23);

    public final int version;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstInt;
    public final int secondInt;

    public OptionsParcel(int version, boolean firstFlag, boolean secondFlag, int firstInt, int secondInt) {
        this.version = version;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeInt(parcel, 4, this.firstInt);
        SafeParcelWriter.writeInt(parcel, 5, this.secondInt);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
