// Stand-in for a GMS background task (R8 name); kind 3 is UMP's consent information update, which succeeds.
package j0;

public final class n1_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int kind;

    public n1_2(Object a, Object b, Object c, Object d, Object e, int kind, int unused) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // a: the request runner, c: the request parameters, d: the success listener
                ((b2.k_2) this.a).update((d7.e_2) this.c);
                p5.b0_2.a.post(() -> ((com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener) this.d).onConsentInfoUpdateSuccess());
                break;
            default:
                break;
        }
    }
}
