// Stand-in for Mobile Ads' BaseAdView (play-services-ads is not served): a loaded banner is a blank view of the ad size; a is loadAd under its R8 name.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public boolean loaded;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd: with a unit id and a size the banner shows a blank ad of that size. */
    public void a(f4.g_2 request) {
        if (this.adUnitId == null || this.adUnitId.length() == 0 || this.adSize == null) {
            Log.w("Ads", "Banner not loaded: no ad unit id or ad size");
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(new View(getContext()), new FrameLayout.LayoutParams((int) (this.adSize.width * density), (int) (this.adSize.height * density)));
        this.loaded = true;
    }
}
