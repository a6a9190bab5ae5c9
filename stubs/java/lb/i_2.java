// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (R8 name): d the product details, g the offer token.
package lb;

public final class i_2 {
    public Object d;
    public String g;

    public i_2(h_2 unused) {
    }
}
