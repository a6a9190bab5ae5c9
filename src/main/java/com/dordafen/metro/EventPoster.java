package com.dordafen.metro;

import org.greenrobot.eventbus.EventBus;

/**
 * Bus-post helper: posts a metro AppEvent carrying the message on the given bus.
 */
public final class EventPoster {

    public static void post(String message, EventBus bus) {
        bus.post(new AppEvent(message));
    }
}
