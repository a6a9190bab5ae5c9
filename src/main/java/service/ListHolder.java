/*
 * Wraps a version and a list of DetailInfo records for transport as one SafeParcelable record,
 * under ids 1 and 2.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;

/**
 * Type 19 of TypedParcelCreator: a version under id 1 and a DetailInfo list under id 2.
 */
public final class ListHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListHolder> CREATOR = new TypedParcelCreator(19);

    public final int version;
    public final ArrayList<DetailInfo> details;

    public ListHolder(int version, ArrayList<DetailInfo> details) {
        this.version = version;
        this.details = details;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // writeTypedList writes each DetailInfo through its own writeToParcel. It takes no flags
        // argument, so the caller's flags are not passed on to the elements. A null list leaves id
        // 2 out.
        SafeParcelWriter.writeTypedList(parcel, 2, this.details, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
