// Stand-in for the Mobile Ads query-info loader (R8 name hq): q runs the generation and calls back.
package com.google.android.gms.internal.ads;

public class hq {
    public final android.content.Context context;
    public final com.google.android.gms.ads.AdFormat format;

    public hq(android.content.Context context, com.google.android.gms.ads.AdFormat format, Object requestData, Object extra, int flags) {
        this.context = context;
        this.format = format;
    }

    public void q(f.b_2 callback) {
        android.util.Log.d("Ads", "query info for " + this.format + " (no ad service here)");
    }
}
