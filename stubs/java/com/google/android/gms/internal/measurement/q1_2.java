// Stand-in for the R8 name of the measurement event-logging task that the app's inlined FirebaseAnalytics.logEvent calls make; the origin and from-app flag are not kept.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class q1_2 implements Runnable {
    public final e1_2 client;
    public final String name;
    public final Object params;

    public q1_2(e1_2 client, String origin, String name, Object params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        this.client.logEvent(this.name, (Bundle) this.params);
    }
}
