package com.dordafen.metro;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The route sheet's alternative buttons b0..b3: the button's tag holds the alternative's index.
 * Like a swipe of the sheet (SlideDownPageListener), it selects that route and posts
 * "routePage.N", on which both tabs move the sheet's pagers and redraw.
 */
public final class RoutePageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        MetroState.selectedIndex = Integer.parseInt((String) view.getTag());
        EventBus.getDefault().post(new AppEvent("routePage." + view.getTag()));
    }
}
