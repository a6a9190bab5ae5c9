// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (R8 name): a product id, b product type.
package u2;

public final class j_2 {
    public String a;
    public String b;

    public j_2(int unused) {
    }
}
