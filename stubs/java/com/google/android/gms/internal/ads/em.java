// Stand-in for Mobile Ads' InterstitialAd implementation (R8 name): c is its show channel.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class em extends com.google.android.gms.ads.interstitial.InterstitialAd {
    public final m4.i0_2 c = new m4.i0_2();

    @Override
    public final void show(Activity activity) {
        this.c.show(null);
    }
}
