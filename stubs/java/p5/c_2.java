// Stand-in for UMP's UserMessagingPlatform component (R8 name): l provides the ConsentInformation, f the consent form manager.
package p5;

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
}
