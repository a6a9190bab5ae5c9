// Stand-in for Mobile Ads' client flags (R8 name): each is off; j() reads one.
package com.google.android.gms.internal.ads;

public final class th {
    public static final th a = new th(Boolean.FALSE);
    public static final th b = new th(Boolean.FALSE);
    public static final th j = new th(Boolean.FALSE);

    public final Object value;

    public th(Object value) {
        this.value = value;
    }

    public final Object j() {
        return this.value;
    }
}
