// Stand-in for a Mobile Ads callback role (R8 name d31) with no called member.
package com.google.android.gms.internal.ads;

public interface d31 {
}
