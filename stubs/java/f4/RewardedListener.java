// Stand-in for Mobile Ads' OnUserEarnedRewardListener under the name MainEventHandler uses.
package f4;

public interface RewardedListener {
    void onRewarded();
}
