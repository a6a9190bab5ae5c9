// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (R8 name): a the product details, b the offer token.
package u2;

public final class d_2 {
    public final i_2 a;
    public final String b;

    public d_2(lb.i_2 builder) {
        this.a = (i_2) builder.d;
        this.b = builder.g;
    }
}
