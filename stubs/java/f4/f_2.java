// Stand-in for Mobile Ads' AdRequest.Builder (R8 name).
package f4;

import android.os.Bundle;

public class f_2 {
    // the request extras, carried into the built request
    public final Bundle a = new Bundle();

    public f_2() {
    }
}
