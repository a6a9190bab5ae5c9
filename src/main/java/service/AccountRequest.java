/*
 * Sends a version, an Android Account, an int code and a GoogleSignInAccount as one SafeParcelable
 * record. The constructor keeps the references it is given. writeToParcel writes the four values
 * under ids 1 to 4 inside one object header.
 */
package service;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 21 of TypedParcelCreator: version (1), account (2), code (3) and sign-in account (4).
 */
public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new TypedParcelCreator(21);

    public final int version;
    public final Account account;
    public final int code;
    public final GoogleSignInAccount signInAccount;

    public AccountRequest(int version, Account account, int code, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.code = code;
        this.signInAccount = signInAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Nested parcelables are written with the caller's flags passed through. Because writeNull
        // is false, a null account or sign-in account omits its id from the parcel entirely.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.code);
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
