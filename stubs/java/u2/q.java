// Stand-in for Play Billing's log-record factory (R8 name): b a failure, c a success.
package u2;

import com.google.android.gms.internal.play_billing.i2_2;

public final class q {
    public static i2_2 b(int reason, int operation, g_2 result) {
        return new i2_2(reason, operation, result.b, result.a);
    }

    public static i2_2 c(int operation) {
        return new i2_2(0, operation, 0, null);
    }
}
