// Stand-in for UMP's consent request runner (R8 name): r runs the request tasks; update answers each request for the store.
package b2;

import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class k_2 {
    public final p5.u0_2 store;
    public final Executor r = Runnable::run;
    // Set by a test's own call: the server answers that this user's consent must be gathered.
    public static boolean required;

    public k_2(p5.u0_2 store) {
        this.store = store;
    }

    /**
     * The stand-in's answer: the request succeeds. With the EEA debug
     * geography (1) consent counts as obtained (3) and the privacy options form is required;
     * elsewhere consent is not required (1). When required is set, consent is required (2) and so
     * is the privacy options form.
     */
    public final void update(d7.e_2 parameters) {
        b0.f_2 debug = parameters == null ? null : (b0.f_2) parameters.c;
        boolean eea = debug != null && debug.geography == 1;
        SharedPreferences.Editor editor = this.store.settings.preferences.edit();
        editor.putInt("consent_status", required ? 2 : eea ? 3 : 1).commit();
        this.store.privacyOptionsStatus = eea || required ? d7.d_2.REQUIRED : d7.d_2.NOT_REQUIRED;
        this.store.c.load();
        synchronized (this.store.lock) {
            this.store.ready = true;
        }
    }
}
