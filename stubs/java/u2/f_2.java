// Stand-in for Play Billing's BillingFlowParams (R8 name): a account id, b profile id, c/d flags, e update params, f product list, g sku list.
package u2;

public final class f_2 {
    public String a;
    public String b;
    public boolean c;
    public boolean d;
    public Object e;
    public Object f;
    public Object g;

    public f_2(int unused) {
    }
}
