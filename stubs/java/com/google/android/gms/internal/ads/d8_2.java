// Stand-in for a Mobile Ads response listener (R8 name d8_2).
package com.google.android.gms.internal.ads;

public interface d8_2 {
    void m(zzaqj response);
}
