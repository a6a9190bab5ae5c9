/*
 * Returns a version, an IBinder, an ErrorInfo and two flags as one SafeParcelable record, written
 * under field ids 1 to 5 in order inside a single object header. The constructor only stores its
 * arguments.
 */
package service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;
import common.ErrorInfo;

/**
 * Type 22 of TypedParcelCreator, the answer to an AccountRequest: version (1), binder (2), error (3)
 * and two flags (4, 5).
 */
public final class AccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new TypedParcelCreator(22);

    public final int version;
    public final IBinder binder;
    public final ErrorInfo errorInfo;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public AccountResponse(int version, IBinder binder, ErrorInfo errorInfo, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.binder = binder;
        this.errorInfo = errorInfo;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // The binder is written as a binder reference rather than as copied data, so the receiving
        // process gets a handle to the same remote object.
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        // A null ErrorInfo is omitted from the parcel rather than written, because writeNull is
        // false.
        SafeParcelWriter.writeParcelable(parcel, 3, this.errorInfo, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 5, this.secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
