package g1;

/**
 * The launcher's consent-update success listeners, picked by kind: 1 (MainIntroActivity) goes on
 * to the consent form step; the consent stand-in never requires a form, so the step ends at once
 * and its dismissed listener (arg) is told so with no error.
 */
public final class a_2 implements d7.f_2 {
    public final Object target;
    public final int kind;
    public final Object arg;

    public a_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void r() {
        switch (this.kind) {
            case 1:
                ((d7.a_2) this.arg).a(null);
                return;
            default:
                return;
        }
    }
}
