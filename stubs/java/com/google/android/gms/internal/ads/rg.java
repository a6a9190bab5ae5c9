// Stand-in for Mobile Ads' flag registry (R8 name): J9 and K9 (initialize/query on a background thread) are off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class rg {
    public static final mg J9 = new mg(Boolean.FALSE);
    public static final mg K9 = new mg(Boolean.FALSE);

    /** Loads the flags for the context; the stand-in's flags are fixed. */
    public static void a(Context context) {
    }
}
