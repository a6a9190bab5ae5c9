// Stand-in for UMP's ConsentInformation (R8 name): the update (b2.k_2) succeeds and ads may be requested.
package p5;

import android.content.Context;

public final class u0_2 extends ConsentStore {
    public final b2.k_2 b;
    public final l_2 c;
    // d guards f (update called), e guards g (retry in progress)
    public final Object d;
    public final Object e = new Object();
    public boolean f;
    public boolean g;
    public d7.e_2 h;
    public d7.d_2 privacyOptionsStatus = d7.d_2.UNKNOWN;

    public u0_2(Context context, l_2 forms) {
        super(context);
        this.d = this.lock;
        this.c = forms;
        this.b = new b2.k_2(this);
    }

    /** getPrivacyOptionsRequirementStatus. */
    public final d7.d_2 a() {
        return this.privacyOptionsStatus;
    }

    public final void b(boolean retryInProgress) {
        synchronized (this.e) {
            this.g = retryInProgress;
        }
    }

    public final boolean c() {
        synchronized (this.d) {
            return this.f;
        }
    }

    public final boolean d() {
        synchronized (this.e) {
            return this.g;
        }
    }
}
