// Stand-in for Mobile Ads' search-ad flags (R8 name): d is the page path.
package com.google.android.gms.internal.ads;

public final class jh {
    public static final th d = new th("ads.example/search");
}
