// Stand-in for Mobile Ads' AdRequest (R8 name).
package f4;

import android.os.Bundle;

public class g_2 {
    // the request extras taken from the builder
    public final Bundle a;

    public g_2(f_2 builder) {
        this.a = new Bundle(builder.a);
    }
}
