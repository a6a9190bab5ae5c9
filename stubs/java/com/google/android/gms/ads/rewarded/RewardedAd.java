// Stand-in for Mobile Ads' RewardedAd (play-services-ads is not served): load gives a blank ad when a unit id is set; show shows it and grants the reward; c holds the content callback.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

public final class RewardedAd {
    public final m4.r_2 c = new m4.r_2();
    public final m4.i0_2 channel = new m4.i0_2();

    public static void load(Context context, String adUnitId, f4.g_2 request, com.google.android.gms.ads.AdLoadCallback callback) {
        callback.deliver(context, adUnitId, new RewardedAd());
    }

    public final void show(Activity activity, com.google.android.gms.ads.OnUserEarnedRewardListener rewardListener) {
        this.channel.callback = this.c;
        this.channel.show(rewardListener);
    }
}
