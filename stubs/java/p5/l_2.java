// Stand-in for UMP's consent form manager (R8 name): b runs its work, c holds the loaded form, d the form to show.
package p5;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final Executor b = Runnable::run;
    public final AtomicReference<Object> c = new AtomicReference<>();
    public final AtomicReference<Object> d = new AtomicReference<>();

    /** Loads a form, as a successful consent update does. */
    public final void load() {
        h_2 form = new h_2(this);
        this.c.set(form);
        this.d.set(form);
    }
}
