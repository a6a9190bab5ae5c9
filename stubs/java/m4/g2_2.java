// Stand-in for Mobile Ads' background initialization task (R8 name): runs the settings manager's initialization.
package m4;

import android.content.Context;

public final class g2_2 implements Runnable {
    public final i2_2 a;
    public final Context b;
    public final int c;

    public g2_2(i2_2 settings, Context context, int kind) {
        this.a = settings;
        this.b = context;
        this.c = kind;
    }

    @Override
    public final void run() {
        this.a.g(this.b);
    }
}
