/*
 * Carries a name and an int id across a Parcel in the SafeParcelable layout. Each value is written
 * under a fixed field id that readers of this type depend on.
 */
package pairs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 15 of TypedParcelCreator: a name under id 1 and an id under id 2.
 */
public final class NameIdParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NameIdParcel> CREATOR = new TypedParcelCreator(15);

    public final String name;
    public final int id;

    public NameIdParcel(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is handed to finishObjectHeader, which fills in the record's
        // total size once the fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.id);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
