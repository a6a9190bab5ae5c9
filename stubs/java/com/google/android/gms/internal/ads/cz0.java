// Stand-in for the obfuscated media-utility class of the Mobile Ads SDK: null-safe equality.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class cz0 {
    public static boolean d(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
