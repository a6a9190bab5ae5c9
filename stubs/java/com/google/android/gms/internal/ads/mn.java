// Stand-in for Mobile Ads' mediation adapter creator (R8 name) that initialization registers.
package com.google.android.gms.internal.ads;

public final class mn {
}
