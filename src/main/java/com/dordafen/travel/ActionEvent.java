/*
 * Carries one action string, held in a final field, to EventBus subscribers.
 */
package com.dordafen.travel;

public final class ActionEvent {
    public final String action;

    public ActionEvent(String action){
        this.action = action;
    }
}
