/*
 * Wraps one name for a Parcel, written under id 15 in the SafeParcel layout and rebuilt by the
 * shared TypedParcelCreator. FullRequest carries it under its id 10.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 2 of TypedParcelCreator: a name under id 15.
 */
public final class ClientName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientName> CREATOR = new TypedParcelCreator(2);

    public final String name;

    public ClientName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null name writes no field, leaving id 15 absent.
        SafeParcelWriter.writeString(parcel, 15, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
