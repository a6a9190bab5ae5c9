/*
 * Consent-form dismiss listener that ignores whatever error it receives.
 */
package com.dordafen.travel;

import com.google.android.ump.ConsentForm;

public final class EmptyConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public final void onConsentFormDismissed(u2.g_2 error) {
    }
}
