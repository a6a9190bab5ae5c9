/*
 * Carries a single string message, posted on EventBus by listeners.
 */
package com.dordafen.metro;

@SuppressWarnings("deprecation")
public final class AppEvent {

    public final String message;

    public AppEvent(String message) {
        this.message = message;
    }

}
