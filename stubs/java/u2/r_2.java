// Stand-in for Play Billing's API logger interface (R8 name); f.d_2 implements it.
package u2;

import com.google.android.gms.internal.play_billing.i2_2;

public interface r_2 {
    void B(i2_2 failure);

    void D(i2_2 success);
}
