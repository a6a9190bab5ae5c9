// Stand-in for Mobile Ads' internal logger under the name DownloadAndUrlTask uses: hands on to android.util.Log.
package p4;

import android.util.Log;

public final class AdLog {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
