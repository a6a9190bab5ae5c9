/*
 * Immutable value of an a reference, four longs and three flags, with copy methods that replace b
 * or c and return the same instance when the value is unchanged. equals and hashCode cover every
 * field.
 */
package com.google.android.gms.internal.ads;

public final class ll1 {

    public final dq1 a;

    public final long b;

    public final long c;
    public final long d;

    public final long e;

    public final boolean f;

    public final boolean g;

    public final boolean h;

    /**
     * g or h may be true only when f is true; for example f = false with g = true throws
     * IllegalArgumentException.
     */
    public ll1(dq1 a, long b, long c, long d, long e, boolean f, boolean g, boolean h) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(!h || f);
        com.google.android.gms.common.internal.Preconditions.checkArgument(!g || f);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /**
     * Returns this when c already equals value, so an unchanged value allocates nothing.
     */
    public final ll1 a(long value) {
        if (value == this.c) {
            return this;
        }
        return new ll1(this.a, this.b, value, this.d, this.e, this.f, this.g, this.h);
    }

    /**
     * Same as a(), for field b.
     */
    public final ll1 b(long value) {
        if (value == this.b) {
            return this;
        }
        return new ll1(this.a, value, this.c, this.d, this.e, this.f, this.g, this.h);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match; since the class is final this behaves like an instanceof test.
        if (obj != null && ll1.class == obj.getClass()) {
            ll1 other = (ll1) obj;
            if (this.b != other.b || this.c != other.c || this.d != other.d || this.e != other.e || this.f != other.f || this.g != other.g || this.h != other.h || !cz0.d(this.a, other.a)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Long fields are cast to int, keeping only their low 32 bits, so values differing only
        // above bit 31 hash alike; a must be non-null or this throws NullPointerException.
        return ((((((((((((((this.a.hashCode() + 527) * 31) + ((int) this.b)) * 31) + ((int) this.c)) * 31) + ((int) this.d)) * 31) + ((int) this.e)) * 961) + (this.f ? 1 : 0)) * 31) + (this.g ? 1 : 0)) * 31) + (this.h ? 1 : 0);
    }
}
