// Stand-in for UMP's UserMessagingPlatform component (R8 name): l provides the ConsentInformation, f the consent form manager.
package p5;

import android.app.Activity;
import android.content.Context;

public final class c_2 extends ConsentManager {
    private static c_2 instance;

    public final r0_2 f;
    public final r0_2 l;
    // The consent-information provider role (DelegatingCallbacks.a_4) reads the manager as a.
    public final c_2 a = this;

    private c_2(Context context) {
        l_2 forms = new l_2();
        this.f = new ConsentHolder(forms);
        this.l = new ConsentHolder(new u0_2(context.getApplicationContext(), forms));
        this.holder = this.l;
    }

    public static synchronized c_2 d(Context context) {
        if (instance == null) {
            instance = new c_2(context);
        }
        return instance;
    }

    /** UMP's loadAndShowConsentFormIfRequired: the loaded form only while consent is required (status 2). */
    public static void loadAndShowConsentFormIfRequired(Activity activity, com.google.android.ump.ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        c_2 ump = d(activity);
        h_2 form = (h_2) ((l_2) ump.f.a_4()).d.get();
        if (form != null && ((ConsentStore) ump.l.a_4()).settings.preferences.getInt("consent_status", 0) == 2) {
            form.a(activity, dismissedListener);
        } else {
            b0_2.a.post(() -> dismissedListener.onConsentFormDismissed(null));
        }
    }
}
