// Stand-in for Mobile Ads' FullScreenContentCallback holder (R8 name): a is the app's callback.
package m4;

import com.google.android.gms.internal.measurement.o4_2;

public final class r_2 {
    public o4_2 a;

    public r_2() {
    }

    public r_2(o4_2 callback) {
        this.a = callback;
    }
}
