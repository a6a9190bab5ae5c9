// Stand-in for Mobile Ads' ad-data exception (R8 name).
package com.google.android.gms.internal.ads;

public final class zzavj extends Exception {
    public zzavj(String message) {
        super(message);
    }
}
