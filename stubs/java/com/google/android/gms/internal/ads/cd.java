// Stand-in for Mobile Ads' AppOpenAd (R8 name): a loads a blank ad when a unit id is set; a field is the show channel, b the content-callback holder.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class cd {
    public final String adUnitId;
    public final m4.i0_2 a = new m4.i0_2();
    public final m4.r_2 b = new m4.r_2();

    public cd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f4.g_2 request, h4.a_2 callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.length() == 0) {
            main.post(() -> callback.s(new f4.m_2(1, "Invalid ad unit id")));
            return;
        }
        cd ad = new cd(adUnitId);
        main.post(() -> callback.t(ad));
    }
}
