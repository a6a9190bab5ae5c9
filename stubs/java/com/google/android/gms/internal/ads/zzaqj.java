// Stand-in for a Mobile Ads cache response parcel (R8 name zzaqj).
package com.google.android.gms.internal.ads;

public class zzaqj {
}
