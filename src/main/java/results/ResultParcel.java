/*
 * Carries three texts across a Parcel as one SafeParcelable record. They are written in order
 * under field ids 1, 2 and 3, between an object header and its closing size.
 */
package results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 9 of TypedParcelCreator: three texts under ids 1 to 3.
 */
public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new TypedParcelCreator(9);

    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public ResultParcel(String firstText, String secondText, String thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Each text goes through writeString with writeNull false, so a null text leaves its id
        // out of the parcel instead of recording a null.
        SafeParcelWriter.writeString(parcel, 1, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 2, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 3, this.thirdText, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
