// Stand-in for a Mobile Ads query supplier (R8 name qw0).
package com.google.android.gms.internal.ads;

public interface qw0 {
    com.google.android.gms.ads.query.QueryInfo a_6();
}
