package com.dordafen.metro;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The route sheet's cancel button: the same reset as the scheme's cancel button
 * (ActionClickListener kind 1).
 */
public final class ResetRouteClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // "resetRoute" goes out while the old stations are still set, "cancelRoute" after.
        EventBus.getDefault().post(new AppEvent("resetRoute"));
        MetroState.fromStation = "";
        MetroState.toStation = "";
        MetroState.selectedIndex = -1;
        EventBus.getDefault().post(new AppEvent("cancelRoute"));
    }
}
