/*
 * Records five ints, two longs and two texts as one SafeParcelable record. The constructor stores
 * each argument as given. writeToParcel writes all nine values in declaration order, under ids 1
 * to 9, inside one object header.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 20 of TypedParcelCreator: three ints, two times, two texts and two more ints under ids 1
 * to 9; fifthInt reads back as -1 when id 9 is absent.
 */
public final class DetailInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetailInfo> CREATOR = new TypedParcelCreator(20);

    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final long firstTime;
    public final long secondTime;
    public final String firstText;
    public final String secondText;
    public final int fourthInt;
    public final int fifthInt;

    public DetailInfo(int firstInt, int secondInt, int thirdInt, long firstTime, long secondTime, String firstText, String secondText, int fourthInt, int fifthInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.firstInt);
        SafeParcelWriter.writeInt(parcel, 2, this.secondInt);
        SafeParcelWriter.writeInt(parcel, 3, this.thirdInt);
        // The times go through writeLong, so their full 64-bit range survives the trip.
        SafeParcelWriter.writeLong(parcel, 4, this.firstTime);
        SafeParcelWriter.writeLong(parcel, 5, this.secondTime);
        // A null text omits its id from the parcel, because writeNull is false.
        SafeParcelWriter.writeString(parcel, 6, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 7, this.secondText, false);
        SafeParcelWriter.writeInt(parcel, 8, this.fourthInt);
        // Id 9 is written on every call, even when fifthInt is -1, so a parcel built here never
        // relies on the reader's -1 fallback.
        SafeParcelWriter.writeInt(parcel, 9, this.fifthInt);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
