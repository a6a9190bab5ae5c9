/*
 * Writes a text, a binder and four flags into a parcel as six numbered safe-parcel fields. Reading
 * them back is left to TypedParcelCreator, which has to use the same numbers, so renumbering a
 * field here breaks that reader.
 */
package common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * The default type of TypedParcelCreator (any type outside 0 to 28): a text (1), two flags (2,
 * 3), a binder (4) and two more flags (5, 6).
 */
public final class TokenParcel extends AbstractSafeParcelable {
    /**
     * Any number outside the reader's known types reaches its default branch, which is where this
     * class is read.
     */
    public static final Parcelable.Creator<TokenParcel> CREATOR = new TypedParcelCreator(29);

    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final IBinder binder;
    public final boolean thirdFlag;
    public final boolean fourthFlag;

    public TokenParcel(String text, boolean firstFlag, boolean secondFlag, IBinder binder, boolean thirdFlag, boolean fourthFlag) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.binder = binder;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header start is kept so finishObjectHeader can record the object's length after the
        // last field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        // Booleans are always written, so all four flags are present in every parcel, while a null
        // text or binder is skipped because of the false argument.
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeIBinder(parcel, 4, this.binder, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.thirdFlag);
        SafeParcelWriter.writeBoolean(parcel, 6, this.fourthFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
