/*
 * Holds a result code with two texts, an optional earlier ConnectionInfo and a binder, and writes
 * them in the SafeParcel layout. Id 4 nests the same type, so a chain of causes is written with
 * each one inside the field of the one before.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 0 of TypedParcelCreator: a code and message, a detail text, an optional nested cause
 * and a binder, under ids 1 to 5.
 */
public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new TypedParcelCreator(0);

    public final int code;
    public final String message;
    public final String detail;
    public final ConnectionInfo cause;
    public final IBinder binder;

    public ConnectionInfo(int code, String message, String detail, ConnectionInfo cause, IBinder binder) {
        this.code = code;
        this.message = message;
        this.detail = detail;
        this.cause = cause;
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The code is an int and always written; the nullable fields after it are left out when
        // null.
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.writeString(parcel, 3, this.detail, false);
        // The cause's own writeToParcel runs here with the same flags. The chain ends at a null
        // cause, which writes nothing.
        SafeParcelWriter.writeParcelable(parcel, 4, this.cause, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.binder, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
