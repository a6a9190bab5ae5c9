package com.dordafen.travel;

/**
 * The launcher's consent callbacks, picked by kind: 1 hands a failed consent update on to the
 * dismissed listener it wraps; 2 is that listener (consent gathered), starting the ads when
 * consent allows them.
 */
public final class ConsentCallback implements d7.c_2, d7.a_2 {
    public final int kind;
    public final Object target;

    public ConsentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(u2.g_2 error) {
        switch (this.kind) {
            case 1:
                ((d7.a_2) this.target).a(error);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(u2.g_2 error) {
        switch (this.kind) {
            case 2:
                if (MyApplication.adManager.isConsentGiven()) {
                    ((MainIntroActivity) this.target).initializeAds();
                }
                return;
            default:
                return;
        }
    }
}
