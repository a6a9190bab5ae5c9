// Stand-in for UMP's UserMessagingPlatform component (p5.c_2) under the name MainEventHandler uses: holder provides the ConsentInformation.
package p5;

import android.content.Context;

public class ConsentManager {
    public Object holder;

    public static ConsentManager getInstance(Context context) {
        return c_2.d(context);
    }
}
