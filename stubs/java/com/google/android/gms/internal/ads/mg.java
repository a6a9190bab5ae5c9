// Stand-in for Mobile Ads' flag (R8 name): a default value; a(flag) reads a flag's value.
package com.google.android.gms.internal.ads;

public final class mg {
    public final Object value;

    public mg(Object value) {
        this.value = value;
    }

    public final Object a(mg flag) {
        return flag.value;
    }
}
