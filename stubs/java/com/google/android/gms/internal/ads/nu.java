// Stand-in for a Mobile Ads result consumer (R8 name nu): c takes a cache response, which nothing here reads.
package com.google.android.gms.internal.ads;

public class nu {
    public void c(zzaqj response) {
    }
}
