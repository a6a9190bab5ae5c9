// Stand-in for Play Billing's API logger (R8 name, merged with a datatransport config builder): B logs a failed call, D a successful one.
package f;

import android.util.Log;

import com.google.android.gms.internal.play_billing.i2_2;

public class d_2 implements u2.r_2 {
    public final int kind;

    // Kind 16 is the datatransport ConfigValue builder: delta d, max delay g, flags r; i() builds it.
    public java.util.Set r;
    public long d;
    public long g;

    public d_2(int kind) {
        this.kind = kind;
    }

    public a4.b_2 i() {
        return new a4.b_2(this.d, this.g, this.r);
    }

    @Override
    public void B(i2_2 failure) {
        Log.w("BillingClient", "Failed: " + failure);
    }

    @Override
    public void D(i2_2 success) {
        Log.v("BillingClient", "Succeeded: " + success);
    }
}
