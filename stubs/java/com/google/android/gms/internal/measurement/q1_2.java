// Stand-in for the R8 name of the measurement logEvent task that FirebaseAnalytics.logEvent inlines.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class q1_2 implements Runnable {
    public final e1_2 client;
    public final String origin;
    public final String name;
    public final Object params;
    public final boolean fromApp;

    public q1_2(e1_2 client, String origin, String name, Object params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public final void run() {
        this.client.logEvent(this.name, (Bundle) this.params);
    }
}
