package com.dordafen.metro;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The route sheet's alternative buttons b0..b3: the button's tag holds the alternative's index,
 * posted as "routePage.N".
 */
public final class RoutePageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new AppEvent("routePage." + view.getTag()));
    }
}
