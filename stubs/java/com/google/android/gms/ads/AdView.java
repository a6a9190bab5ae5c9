// Stand-in for Mobile Ads' AdView (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
