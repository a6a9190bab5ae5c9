// Stand-in for Play Billing's BillingResult and UMP's FormError (one R8 name): b is the response code, a the debug message.
package u2;

public final class g_2 extends BillingResult {
    public final int b;
    public final String a;

    public g_2(int code, String message) {
        this.b = code;
        this.a = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.b + ", Debug Message: " + this.a;
    }
}
