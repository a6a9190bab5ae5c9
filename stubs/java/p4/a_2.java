// Stand-in for a UMP task (R8 name); kind 4 runs after the privacy options form was shown: the manager loads the next form.
package p4;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((p5.l_2) this.target).load();
                break;
            default:
                break;
        }
    }
}
