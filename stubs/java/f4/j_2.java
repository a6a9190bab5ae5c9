// Stand-in for Mobile Ads' AdView (R8 name).
package f4;

import android.content.Context;

public final class j_2 extends l_2 {
    public j_2(Context context) {
        super(context);
    }
}
