package app.core;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Runs once the analytics connector that EventHub waits for is available: from then on the hub
 * logs its events through it instead of the unavailable-analytics logger.
 */
public final class EventHubCallback implements Consumer<Object> {
    public final EventHub hub;

    public EventHubCallback(EventHub hub) {
        this.hub = hub;
    }

    @Override
    public final void accept(Object connector) {
        Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.");
        this.hub.store = (q7.a_2) connector;
    }
}
