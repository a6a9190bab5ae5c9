// Stand-in for the Mobile Ads overlay info parcel (not served): a plain parcelable that TypedParcelCreator type 11 reads.
package com.google.android.gms.ads.internal.overlay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.hu;

import action.ActionParcel;
import app.parcel.TypedParcelCreator;
import policy.PolicyParcel;

/**
 * Type 11 of TypedParcelCreator: ids 2 to 14, 16 to 19 and 24 to 29, the constructor taking them in
 * id order.
 */
public final class AdOverlayInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdOverlayInfoParcel> CREATOR = new TypedParcelCreator(11);

    public final ActionParcel actionParcel;
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final IBinder thirdBinder;
    public final IBinder fourthBinder;
    public final String firstText;
    public final boolean firstFlag;
    public final String secondText;
    public final IBinder fifthBinder;
    public final int firstInt;
    public final int secondInt;
    public final String thirdText;
    public final hu adInfo;
    public final String fourthText;
    public final PolicyParcel policyParcel;
    public final IBinder sixthBinder;
    public final String fifthText;
    public final String sixthText;
    public final String seventhText;
    public final IBinder seventhBinder;
    public final IBinder eighthBinder;
    public final IBinder ninthBinder;
    public final boolean secondFlag;

    public AdOverlayInfoParcel(ActionParcel actionParcel, IBinder firstBinder, IBinder secondBinder, IBinder thirdBinder, IBinder fourthBinder, String firstText, boolean firstFlag, String secondText, IBinder fifthBinder, int firstInt, int secondInt, String thirdText, hu adInfo, String fourthText, PolicyParcel policyParcel, IBinder sixthBinder, String fifthText, String sixthText, String seventhText, IBinder seventhBinder, IBinder eighthBinder, IBinder ninthBinder, boolean secondFlag) {
        this.actionParcel = actionParcel;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.thirdBinder = thirdBinder;
        this.fourthBinder = fourthBinder;
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.secondText = secondText;
        this.fifthBinder = fifthBinder;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdText = thirdText;
        this.adInfo = adInfo;
        this.fourthText = fourthText;
        this.policyParcel = policyParcel;
        this.sixthBinder = sixthBinder;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.seventhBinder = seventhBinder;
        this.eighthBinder = eighthBinder;
        this.ninthBinder = ninthBinder;
        this.secondFlag = secondFlag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.actionParcel, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.firstBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 4, this.secondBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.thirdBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 6, this.fourthBinder, false);
        SafeParcelWriter.writeString(parcel, 7, this.firstText, false);
        SafeParcelWriter.writeBoolean(parcel, 8, this.firstFlag);
        SafeParcelWriter.writeString(parcel, 9, this.secondText, false);
        SafeParcelWriter.writeIBinder(parcel, 10, this.fifthBinder, false);
        SafeParcelWriter.writeInt(parcel, 11, this.firstInt);
        SafeParcelWriter.writeInt(parcel, 12, this.secondInt);
        SafeParcelWriter.writeString(parcel, 13, this.thirdText, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.adInfo, flags, false);
        SafeParcelWriter.writeString(parcel, 16, this.fourthText, false);
        SafeParcelWriter.writeParcelable(parcel, 17, this.policyParcel, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 18, this.sixthBinder, false);
        SafeParcelWriter.writeString(parcel, 19, this.fifthText, false);
        SafeParcelWriter.writeString(parcel, 24, this.sixthText, false);
        SafeParcelWriter.writeString(parcel, 25, this.seventhText, false);
        SafeParcelWriter.writeIBinder(parcel, 26, this.seventhBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 27, this.eighthBinder, false);
        SafeParcelWriter.writeIBinder(parcel, 28, this.ninthBinder, false);
        SafeParcelWriter.writeBoolean(parcel, 29, this.secondFlag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
