/*
 * Holds a single MainIntroActivity reference in a final field.
 */
package com.dordafen.travel;

public final class ActivityHolder {
    public final MainIntroActivity activity;

    public ActivityHolder(MainIntroActivity activity) {
        this.activity = activity;
    }
}
