/*
 * Bundles extras, an array of Feature, an int count and a telemetry configuration into one
 * SafeParcelable record. writeToParcel writes them under ids 1 to 4, in that order, inside one
 * object header whose size is filled in at the end.
 */
package service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 24 of TypedParcelCreator: extras (1), features (2), a count (3) and a nested
 * ConnectionTelemetryConfiguration (4).
 */
public final class BundleResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleResult> CREATOR = new TypedParcelCreator(24);

    public final Bundle extras;
    public final Feature[] features;
    public final int count;
    public final ConnectionTelemetryConfiguration telemetryConfiguration;

    public BundleResult(Bundle extras, Feature[] features, int count, ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.extras = extras;
        this.features = features;
        this.count = count;
        this.telemetryConfiguration = telemetryConfiguration;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null Bundle leaves id 1 out of the parcel.
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        // The Feature array is written as a typed array, with each element going through its own
        // writeToParcel using the caller's flags. A null array leaves id 2 out.
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.count);
        SafeParcelWriter.writeParcelable(parcel, 4, this.telemetryConfiguration, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
