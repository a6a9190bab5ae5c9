// Stand-in for Mobile Ads' ad-data signal (R8 name): b makes the signal for a context, d adds it to a URI.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public final class ra_2 {
    public final ra_2 b = this;
    public final String signal;

    public ra_2(String signal) {
        this.signal = signal;
    }

    public final Object e(Context context) {
        return this.signal;
    }

    public static Uri d(Uri uri, Object signal) throws zzavj {
        if (signal == null) {
            throw new zzavj("No ad data signal");
        }
        return uri.buildUpon().appendQueryParameter("ms", signal.toString()).build();
    }
}
