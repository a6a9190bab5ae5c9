// Stand-in for Play Billing's bundled empty ImmutableList (R8 name): x.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class j_2 {
    public static final List x = Collections.emptyList();
}
