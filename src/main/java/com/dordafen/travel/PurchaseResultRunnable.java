/*
 * Records a purchase outcome when run. A resultType of 0 records "purchase_canceled" and any other
 * value records "purchase_denied". Both go through the object held in
 * host.activity.firebaseAnalytics.a.
 */
package com.dordafen.travel;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.q1_2;

public final class PurchaseResultRunnable implements Runnable {
    public final int resultType;
    public final PurchaseManager host;

    public PurchaseResultRunnable(PurchaseManager purchaseManager, int i) {

        super();
        this.resultType = i;
        this.host = purchaseManager;
    }

    @Override
    public final void run() {

        switch (this.resultType) {
            case 0:
                try {
                    e1_2 measurement = this.host.activity.firebaseAnalytics.a;
                    // Any exception, including a null anywhere in the host chain, is printed and
                    // swallowed, so run() never throws to whatever posted it.
                    measurement.f(new q1_2(measurement, (String) null, "purchase_canceled", (Object) null, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    e1_2 measurement = this.host.activity.firebaseAnalytics.a;
                    measurement.f(new q1_2(measurement, (String) null, "purchase_denied", (Object) null, false));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
