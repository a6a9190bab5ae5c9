/*
 * Packs two version numbers into a Parcel as a SafeParcel object; the reader behind CREATOR finds
 * them by field id rather than by position, so the ids here and there must agree.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Type 1 of TypedParcelCreator: major under id 1, minor under id 2.
 */
public final class VersionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new TypedParcelCreator(1);

    public final int major;
    public final int minor;

    public VersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header start lets finishObjectHeader write the object's total size, which lets a
        // reader skip the whole object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.major);
        SafeParcelWriter.writeInt(parcel, 2, this.minor);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
