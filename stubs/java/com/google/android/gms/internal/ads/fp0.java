// Stand-in for an obfuscated Mobile Ads internal interface: a consumer of one value.
package com.google.android.gms.internal.ads;

public interface fp0 {
    void l_4(Object value);
}
