/*
 * Posts "showScheme" or "showMap" on the default EventBus. The choice is fixed by the flag given
 * at construction, so each instance posts the same message on every click.
 */
package com.dordafen.metro;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("deprecation")
public final class MapModeClickListener implements View.OnClickListener {

    public final boolean showScheme;

    public MapModeClickListener(boolean showScheme) {
        this.showScheme = showScheme;
    }

    @Override public final void onClick(View view) {
        EventBus.getDefault().post(new AppEvent(
                this.showScheme ? "showScheme" : "showMap"));
        return;
    }
}
