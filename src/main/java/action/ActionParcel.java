/*
 * Carries ten values across a Parcel in the Play services SafeParcel layout. The constructor fills
 * final fields, writeToParcel writes each one under a numeric id inside one object header, and the
 * shared TypedParcelCreator rebuilds it.
 */
package action;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.parcel.TypedParcelCreator;

/**
 * Type 10 of TypedParcelCreator: seven texts under ids 2 to 8, an intent (9), a binder (10) and
 * a flag (11).
 */
public final class ActionParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActionParcel> CREATOR = new TypedParcelCreator(10);

    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;
    public final Intent intent;
    public final IBinder binder;
    public final boolean flag;

    public ActionParcel(String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, String seventhText, Intent intent, IBinder binder, boolean flag) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.intent = intent;
        this.binder = binder;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a length slot and returns its position, and
        // finishObjectHeader fills in the length, so every field write must sit between them.
        // Readers match fields by id, so an id can't change here alone.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false as the last argument, a null text writes nothing, so the reader finds its id
        // absent.
        SafeParcelWriter.writeString(parcel, 2, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 4, this.thirdText, false);
        SafeParcelWriter.writeString(parcel, 5, this.fourthText, false);
        SafeParcelWriter.writeString(parcel, 6, this.fifthText, false);
        SafeParcelWriter.writeString(parcel, 7, this.sixthText, false);
        SafeParcelWriter.writeString(parcel, 8, this.seventhText, false);
        // A null intent or binder is likewise left out.
        SafeParcelWriter.writeParcelable(parcel, 9, this.intent, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 10, this.binder, false);
        // A boolean has no null case, so id 11 is always written.
        SafeParcelWriter.writeBoolean(parcel, 11, this.flag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
