// Stand-in for Mobile Ads' AppOpenAd (play-services-ads is not served): load gives a blank ad when a unit id is set; a field is the show channel, b the content-callback holder.
package com.google.android.gms.ads.appopen;

import android.content.Context;

public final class AppOpenAd {
    public final m4.i0_2 a = new m4.i0_2();
    public final m4.r_2 b = new m4.r_2();

    public static void load(Context context, String adUnitId, f4.g_2 request, com.google.android.gms.ads.AdLoadCallback callback) {
        callback.deliver(context, adUnitId, new AppOpenAd());
    }
}
