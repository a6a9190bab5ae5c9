// Stand-in for Play Billing's QueryProductDetailsParams.Product (R8 name): a product id, b product type.
package u2;

public final class k_2 {
    public final String a;
    public final String b;

    public k_2(j_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
