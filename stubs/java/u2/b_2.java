// Stand-in for Play Billing's BillingClient (R8 name BillingClientImpl): connected at once, the product is listed, nothing is owned until a test calls addPurchase, a purchase flow ends cancelled.
package u2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.dordafen.travel.PurchaseManager;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class b_2 {
    /** Receives the purchase-flow outcome that ProxyBillingActivity sends; g is the purchases-updated listener. */
    public static final class Receiver extends BroadcastReceiver {
        public final Object g;

        public Receiver(Object listener) {
            this.g = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            g_2 result = new g_2(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringExtra("DEBUG_MESSAGE"));
            deliver(result, null);
        }

        public void deliver(g_2 result, List<Purchase> purchases) {
            if (this.g != null) {
                ((PurchaseManager) this.g).onPurchasesUpdated(result, purchases);
            }
        }
    }

    public static String purchasesUpdatedAction(Context context) {
        return context.getPackageName() + ".billing.PURCHASES_UPDATED";
    }

    // The purchases the store holds (JSON); only a test's own addPurchase call adds one.
    private static final List<String> ownedPurchases = new ArrayList<>();

    public static synchronized void addPurchase(String purchaseJson) {
        ownedPurchases.add(purchaseJson);
    }

    static synchronized List<Purchase> purchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (String json : ownedPurchases) {
            try {
                purchases.add(new Purchase(json));
            } catch (JSONException e) {
                // a malformed test purchase is not owned
            }
        }
        return purchases;
    }

    static synchronized boolean consume(String token) {
        for (Iterator<String> it = ownedPurchases.iterator(); it.hasNext(); ) {
            try {
                if (token.equals(new Purchase(it.next()).getPurchaseToken())) {
                    it.remove();
                    return true;
                }
            } catch (JSONException e) {
                // skip a malformed entry
            }
        }
        return false;
    }

    // connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int a;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Receiver d;
    public final Context e;
    public final r_2 f = new f.d_2(0);
    public ServiceConnection h;
    // supported features
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean t;

    public b_2(Context context, PurchaseManager purchasesUpdatedListener) {
        this.e = context.getApplicationContext();
        this.d = new Receiver(purchasesUpdatedListener);
        IntentFilter filter = new IntentFilter(purchasesUpdatedAction(this.e));
        if (Build.VERSION.SDK_INT >= 33) {
            this.e.registerReceiver(this.d, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.e.registerReceiver(this.d, filter);
        }
        // The stand-in store is in-process, so the client is connected from the start and
        // supports every feature but alternative billing.
        this.a = 2;
        this.i = true;
        this.k = true;
        this.l = true;
        this.m = true;
        this.n = true;
        this.o = true;
        this.p = true;
    }

    /** isReady. */
    public final boolean a() {
        return this.a == 2;
    }

    public final Handler b() {
        return this.c;
    }

    /** Reports a failed call to the purchases-updated listener. */
    public final void c(g_2 result) {
        this.c.post(() -> this.d.deliver(result, null));
    }

    /** The result for a call that could not be started. */
    public final g_2 d() {
        return this.a == 0 || this.a == 3 ? s_2.j : s_2.k;
    }

    /** Runs a store call; the in-process store answers at once, so it never times out. */
    public final Future f(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }
}
