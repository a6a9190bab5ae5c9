/*
 * Carries a connection error across a parcel as numbered safe-parcel fields and turns it back into
 * a ConnectionResult. Reading goes through the shared TypedParcelCreator, so writeToParcel has to
 * keep the field numbers that reader expects.
 */
package common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 27 of TypedParcelCreator: version (1), code (2), resolution (3) and message (4), the
 * fields of a connection result.
 */
public final class ErrorInfo extends AbstractSafeParcelable {
    /**
     * The 27 picks this class's reader inside TypedParcelCreator.
     */
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new TypedParcelCreator(27);

    public final int version;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public ErrorInfo(int version, int code, PendingIntent pendingIntent, String message) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The returned start position lets finishObjectHeader go back and fill in the object's
        // total length once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        // With false, a null resolution or message is left out of the parcel instead of being
        // written as a null entry.
        SafeParcelWriter.writeParcelable(parcel, 3, this.pendingIntent, flags, false);
        SafeParcelWriter.writeString(parcel, 4, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** The served connection result with this error's code, resolution and message. */
    public ConnectionResult toConnectionResult() {
        // The version is not passed on; only the code, resolution and message reach the result.
        return new ConnectionResult(this.code, this.pendingIntent, this.message);
    }
}
