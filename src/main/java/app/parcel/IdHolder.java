/*
 * Writes one int as a SafeParcel object; reading it back goes through the shared creator behind
 * CREATOR, which has to look the value up under the same field id written here.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 8 of TypedParcelCreator: an id under field 2.
 */
public final class IdHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IdHolder> CREATOR = new TypedParcelCreator(8);

    public final int id;

    public IdHolder(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns where the header sits so finishObjectHeader can fill in the
        // object's size once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.id);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
