// Stand-in for Mobile Ads' RequestConfiguration (play-services-ads is not served): child-directed (a) and under-age (b) tags under their R8 names, -1 when unset.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
