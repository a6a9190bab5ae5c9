package com.dordafen.travel;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

/**
 * The launcher's consent-update success listeners, picked by kind: 1 (MainIntroActivity) goes on
 * to the consent form step, which shows the form only while consent is required and then tells
 * its dismissed listener (arg).
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ConsentUpdateListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (this.kind) {
            case 1:
                p5.c_2.loadAndShowConsentFormIfRequired((android.app.Activity) this.target, (ConsentForm.OnConsentFormDismissedListener) this.arg);
                return;
            default:
                return;
        }
    }
}
