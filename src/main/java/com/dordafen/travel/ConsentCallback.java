package com.dordafen.travel;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

/**
 * The launcher's consent callbacks, picked by kind: 1 hands a failed consent update on to the
 * dismissed listener it wraps; 2 is that listener (consent gathered), starting the ads when
 * consent allows them.
 */
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object target;

    public ConsentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConsentInfoUpdateFailure(u2.g_2 error) {
        switch (this.kind) {
            case 1:
                ((ConsentForm.OnConsentFormDismissedListener) this.target).onConsentFormDismissed(error);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onConsentFormDismissed(u2.g_2 error) {
        switch (this.kind) {
            case 2:
                if (MyApplication.adManager.isConsentGiven()) {
                    ((MainIntroActivity) this.target).initializeAds();
                }
                return;
            default:
                return;
        }
    }
}
