// Stand-in for Play Billing's buy-intent call (R8 name): the buy intent is granted.
package u2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class n_2 implements Callable<Object> {
    public final b_2 a;
    public final int b;
    public final String c;
    public final String d;
    public final f_2 e;
    public final Bundle f;

    public n_2(b_2 client, int apiVersion, String productId, String productType, f_2 params, Bundle extras) {
        this.a = client;
        this.b = apiVersion;
        this.c = productId;
        this.d = productType;
        this.e = params;
        this.f = extras;
    }

    @Override
    public Object call() {
        // Always grants, ignoring all fields; Play Billing queries the store service.
        return m_2.buyIntentResponse();
    }
}
