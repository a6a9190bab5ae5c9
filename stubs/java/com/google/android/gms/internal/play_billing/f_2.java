// Stand-in for Play Billing's bundled ImmutableList (R8 name): y copies a collection.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public final class f_2 extends ArrayList<Object> {
    public f_2(Collection<?> items) {
        super(items);
    }

    public static f_2 y(Collection<?> items) {
        return new f_2(items);
    }
}
