// Stand-in for Play Billing's service connection (R8 name): a connection finishes setup with OK; the stand-in reports no disconnect.
package u2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.dordafen.travel.PurchaseManager;

public final class p_2 implements ServiceConnection {
    public final b_2 a;
    public final PurchaseManager b;

    public p_2(b_2 client, PurchaseManager setupListener) {
        this.a = client;
        this.b = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.a.a = 2;
        this.a.c.post(() -> this.b.launchPurchaseFlow(s_2.i));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.a.a = 0;
        Log.w("BillingClient", "Billing service disconnected.");
    }
}
