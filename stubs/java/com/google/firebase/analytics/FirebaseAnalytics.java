// Stand-in for Firebase Analytics' FirebaseAnalytics: events are kept in memory by the e1_2 client and logged.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.e1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    // the measurement client the app's inlined logEvent calls hand their q1_2 tasks to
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
}
