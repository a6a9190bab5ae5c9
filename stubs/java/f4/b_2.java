// Stand-in for the Mobile Ads AdFormat enum (R8 name f4.b_2).
package f4;

public enum b_2 {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
