// Stand-in for Mobile Ads' InterstitialAd implementation (R8 name): c is its show channel.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class em extends q4.a_2 {
    public final String adUnitId;
    public final m4.i0_2 c = new m4.i0_2();

    public em(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void b(Activity activity) {
        this.c.show(null);
    }
}
