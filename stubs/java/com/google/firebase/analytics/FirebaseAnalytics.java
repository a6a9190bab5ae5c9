// Stand-in for Firebase Analytics' FirebaseAnalytics: events are kept in memory by the e1_2 client and logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.q1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    // the measurement client that logEvent hands on to
    public final e1_2 a;

    private FirebaseAnalytics(e1_2 client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new e1_2());
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        this.a.f(new q1_2(this.a, null, name, params, false));
    }
}
