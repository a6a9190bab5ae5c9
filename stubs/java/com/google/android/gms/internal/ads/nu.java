// Stand-in for a Mobile Ads result consumer (R8 name nu): c takes a cache response.
package com.google.android.gms.internal.ads;

public class nu {
    public zzaqj last;

    public void c(zzaqj response) {
        this.last = response;
    }
}
