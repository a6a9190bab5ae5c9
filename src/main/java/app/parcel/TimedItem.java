package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 6 of TypedParcelCreator: two ints under ids 1 and 2, the text under id 3 and the time
 * under id 4; the constructor takes the time before the text.
 */
public final class TimedItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedItem> CREATOR = new TypedParcelCreator(6);

    public final int firstInt;
    public final int secondInt;
    public final long time;
    public final String text;

    public TimedItem(int firstInt, int secondInt, long time, String text) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.time = time;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.firstInt);
        SafeParcelWriter.writeInt(parcel, 2, this.secondInt);
        SafeParcelWriter.writeString(parcel, 3, this.text, false);
        SafeParcelWriter.writeLong(parcel, 4, this.time);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
