// Stand-in for an obfuscated Mobile Ads internal class that Logger's consumer role casts its value to.
package com.google.android.gms.internal.ads;

public class hm1 {
}
