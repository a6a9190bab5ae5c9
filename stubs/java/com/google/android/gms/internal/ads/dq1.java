// Stand-in for the obfuscated media-period id of the Mobile Ads SDK's player; ll1 only compares and hashes it.
package com.google.android.gms.internal.ads;

public class dq1 {
}
