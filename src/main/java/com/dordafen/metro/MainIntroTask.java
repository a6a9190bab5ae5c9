/*
 * Runs one deferred step of the intro screen, chosen by the action code given at construction. It
 * reads the shared MetroState stations and MainIntroActivity's static pager, and the default
 * branch needs an activity whose pagerAdapter is already set.
 */
package com.dordafen.metro;

import org.greenrobot.eventbus.EventBus;

/**
 * Deferred intro-screen action. Codes 0 to 3 report analytics, and 1 and 2 first re-post the from
 * and to stations on EventBus. Any other code locks the pager on page 1.
 */
public final class MainIntroTask implements Runnable {
    public final int action;
    public final MainIntroActivity activity;

    public MainIntroTask(MainIntroActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action){
            case 0: {
                EventPoster.post("routeComplited", EventBus.getDefault());
                break;
            }
            case 1: {
                // The from and to events are posted before routeComplited, in that order.
                EventBus.getDefault().post(new AppEvent("setFrom." + MetroState.fromStation));
                EventBus.getDefault().post(new AppEvent("setTo." + MetroState.toStation));
                EventPoster.post("routeComplited", EventBus.getDefault());
                break;
            }
            case 2: {
                EventBus.getDefault().post(new AppEvent("setFrom." + MetroState.fromStation));
                EventBus.getDefault().post(new AppEvent("setTo." + MetroState.toStation));
                EventPoster.post("routeComplited", EventBus.getDefault());
                break;
            }
            case 3: {
                EventPoster.post("getThere", EventBus.getDefault());
                break;
            }
            default: {
                // Switches to page 1 without animation before the paging change and the adapter
                // refresh.
                MainIntroActivity.viewPager.setCurrentItem(1, false);
                MainIntroActivity.viewPager.setPagingEnabled(false);
                activity.pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
