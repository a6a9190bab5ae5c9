// Stand-in for Mobile Ads' OnUserEarnedRewardListener (play-services-ads is not served); the app's listener takes no reward item, so none is handed over.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
