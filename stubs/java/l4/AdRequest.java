// Stand-in for Mobile Ads' search-ad page request (merged into DownloadAndUrlTask type 1): what the URL task reads.
package l4;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

public final class AdRequest {
    public final Context context;
    public final WebView webView;
    public final w7.AdParams params;
    public final String baseUrl;
    // the ad data the task waits for, and what it got
    public Future future;
    public com.google.android.gms.internal.ads.ra_2 adData;

    public AdRequest(Context context, WebView webView, w7.AdParams params, String baseUrl, Future future) {
        this.context = context;
        this.webView = webView;
        this.params = params;
        this.baseUrl = baseUrl;
        this.future = future;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }
}
