// Stand-in for the ads SDK's precondition helper (R8 name sd1): z = checkNotNull.
package com.google.android.gms.internal.ads;

public class sd1 {
    public static Object z(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
