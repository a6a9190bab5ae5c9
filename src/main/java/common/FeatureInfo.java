package common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 28 of TypedParcelCreator: a name (1), a version (2) and a time (3); time reads back as
 * -1 when id 3 is absent.
 */
public final class FeatureInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new TypedParcelCreator(28);

    public final int version;
    public final long time;
    public final String name;

    public FeatureInfo(int version, long time, String name) {
        this.version = version;
        this.time = time;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.version);
        SafeParcelWriter.writeLong(parcel, 3, this.time);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
