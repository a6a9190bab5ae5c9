// Stand-in for the Google Sign-In account (play-services-auth is not served): a plain parcelable that TypedParcelCreator type 16 reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;

/**
 * Type 16 of TypedParcelCreator: ids 1 to 12; id 6 is a Uri, id 8 a time and id 10 the granted
 * scopes.
 */
public final class GoogleSignInAccount extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new TypedParcelCreator(16);

    /**
     * These fields are public here and have no getters, unlike the library class, which keeps them
     * private behind accessor methods.
     */
    public final int version;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Uri uri;
    public final String fifthText;
    public final long time;
    public final String sixthText;
    public final ArrayList<Scope> scopes;
    public final String seventhText;
    public final String eighthText;

    public GoogleSignInAccount(int version, String firstText, String secondText, String thirdText, String fourthText, Uri uri, String fifthText, long time, String sixthText, ArrayList<Scope> scopes, String seventhText, String eighthText) {
        this.version = version;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.uri = uri;
        this.fifthText = fifthText;
        this.time = time;
        this.sixthText = sixthText;
        this.scopes = scopes;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.firstText, false);
        SafeParcelWriter.writeString(parcel, 3, this.secondText, false);
        SafeParcelWriter.writeString(parcel, 4, this.thirdText, false);
        SafeParcelWriter.writeString(parcel, 5, this.fourthText, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.uri, flags, false);
        SafeParcelWriter.writeString(parcel, 7, this.fifthText, false);
        SafeParcelWriter.writeLong(parcel, 8, this.time);
        SafeParcelWriter.writeString(parcel, 9, this.sixthText, false);
        SafeParcelWriter.writeTypedList(parcel, 10, this.scopes, false);
        SafeParcelWriter.writeString(parcel, 11, this.seventhText, false);
        SafeParcelWriter.writeString(parcel, 12, this.eighthText, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
