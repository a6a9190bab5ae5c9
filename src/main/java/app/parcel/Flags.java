/*
 * Carries three booleans in a Parcel in the SafeParcel layout and is rebuilt by the shared
 * TypedParcelCreator. The ids start at 2, so no field uses id 1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 3 of TypedParcelCreator: three flags under ids 2, 3 and 4.
 */
public final class Flags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Flags> CREATOR = new TypedParcelCreator(3);

    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public Flags(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Booleans can't be null, so all three ids are always written. A false value is written
        // explicitly, not omitted.
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeBoolean(parcel, 4, this.thirdFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
