/*
 * Writes a name and an int code as a SafeParcel object; the shared creator behind CREATOR reads it
 * back and must use the same field ids.
 */
package codes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 12 of TypedParcelCreator: a name under id 1 and a code under id 2.
 */
public final class NameCode extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameCode> CREATOR = new TypedParcelCreator(12);

    public final String name;
    public final int code;

    public NameCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false for writing nulls, a null name writes no field at all under id 1.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
