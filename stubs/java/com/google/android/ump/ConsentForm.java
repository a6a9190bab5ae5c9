// Stand-in for UMP's ConsentForm (play-services UMP is not served): its dismissed listener, which gets the form error or null; p5.h_2 (R8 name) is the implementation.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(u2.g_2 error);
    }
}
