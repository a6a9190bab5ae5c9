// Stand-in for Play Billing's ConsumeParams (R8 name): a is the purchase token.
package u2;

public final class a_2 {
    public String a;

    public a_2(Object unused) {
    }
}
