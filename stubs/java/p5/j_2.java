// Stand-in for UMP's privacy-options-form error report (R8 name): calls the dismissed listener with the error of its kind.
package p5;

public final class j_2 implements Runnable {
    public final com.google.android.ump.ConsentForm.OnConsentFormDismissedListener listener;
    public final int kind;

    public j_2(com.google.android.ump.ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.onConsentFormDismissed(new u2.g_2(1, "No consent information."));
                break;
            case 1:
                this.listener.onConsentFormDismissed(new u2.g_2(2, "Privacy options form is being loaded. Please try again later."));
                break;
            case 2:
                this.listener.onConsentFormDismissed(new u2.g_2(3, "Privacy options form is not required."));
                break;
            default:
                this.listener.onConsentFormDismissed(new u2.g_2(3, "Privacy options form is not available."));
                break;
        }
    }
}
