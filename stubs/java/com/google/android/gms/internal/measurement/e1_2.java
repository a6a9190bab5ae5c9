// Stand-in for the R8 name of the measurement client behind FirebaseAnalytics: runs q1_2 tasks, keeps the event names in memory and logs the events.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class e1_2 {
    public final List<String> events = new ArrayList<>();

    /** Runs a measurement task; logging is cheap, so it runs on the calling thread. */
    public final void f(q1_2 task) {
        task.run();
    }

    public final synchronized void logEvent(String name, Bundle params) {
        this.events.add(name);
        Log.i("FA", "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
