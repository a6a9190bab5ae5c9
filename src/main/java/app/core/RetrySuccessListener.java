package app.core;

import com.google.android.ump.ConsentInformation;

/**
 * The app's small holders and listeners, picked by kind: 12 is the metro map's info-window
 * container setting, which keeps the window library's default container (arg null); 21 is the
 * settings' consent-information retry succeeding, which clears the store's retry flag.
 */
public final class RetrySuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object arg;

    public RetrySuccessListener(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override // ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        switch (this.kind) {
            case 21:
                ((p5.u0_2) this.arg).b(false);
                return;
            default:
                return;
        }
    }
}
