// Stand-in for UMP's ConsentInformation (play-services UMP is not served): its update listeners; p5.u0_2 (R8 name) is the implementation. The failure comes as u2.g_2, the R8 class the error role shares.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(u2.g_2 error);
    }
}
