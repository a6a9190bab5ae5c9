/*
 * Holds a fourteen-field client request in the SafeParcelable layout. Unlike the sibling records,
 * it does not write its own fields: writeToParcel hands the whole object to
 * TypedParcelCreator.writeClientParams. Any field added, removed or reordered here must therefore
 * be matched in that method.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.parcel.TypedParcelCreator;

/**
 * Type 26 of TypedParcelCreator: the request that TypedParcelCreator.writeClientParams writes under
 * ids 1 to 8 and 10 to 15.
 */
public final class ClientParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientParams> CREATOR = new TypedParcelCreator(26);

    /** What a read without ids 6, 10 or 11 starts from. */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    /**
     * Because it is zero-length, this shared array has no element that any holder could change, so
     * the one instance can be handed out repeatedly.
     */
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];

    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String packageName;
    public final IBinder accountBinder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] defaultFeatures;
    public final Feature[] features;
    public final boolean supportsInfo;
    public final int requestId;
    public final boolean returnsResult;
    public final String tag;

    /**
     * Scope and feature arrays, the Bundle and the binder are stored by reference without copying,
     * so a caller that changes them afterwards changes this request too.
     */
    public ClientParams(int version, int serviceId, int clientVersion, String packageName, IBinder accountBinder, Scope[] scopes, Bundle extras, Account account, Feature[] defaultFeatures, Feature[] features, boolean supportsInfo, int requestId, boolean returnsResult, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.packageName = packageName;
        this.accountBinder = accountBinder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.features = features;
        this.supportsInfo = supportsInfo;
        this.requestId = requestId;
        this.returnsResult = returnsResult;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flags are passed on unchanged, so nested parcelables in the request are written with
        // the same flags.
        TypedParcelCreator.writeClientParams(this, parcel, flags);
    }
}
