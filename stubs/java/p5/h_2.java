// Stand-in for UMP's ConsentForm (R8 name): showing it counts the show, draws nothing and calls the dismissed listener with no error (no answer: the consent status stays).
package p5;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class h_2 implements ConsentForm {
    public static int shown;
    public final l_2 manager;

    public h_2(l_2 manager) {
        this.manager = manager;
    }

    public final void a(Activity activity, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        shown++;
        b0_2.a.post(() -> dismissedListener.onConsentFormDismissed(null));
    }
}
