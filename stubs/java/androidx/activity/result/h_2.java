// Stand-in for Play Billing's SubscriptionUpdateParams (an R8 name under androidx.activity.result): r old token, x external transaction id, d/g replacement modes.
package androidx.activity.result;

public final class h_2 {
    public Object r;
    public int d;
    public int g;
    public Object x;

    public h_2(Object unused) {
    }

    public final int a() {
        return this.d;
    }

    public final int c() {
        return this.g;
    }
}
