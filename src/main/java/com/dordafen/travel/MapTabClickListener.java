/*
 * Opens the SOS screen's map tab for one station. A click stores the tab id, as a string such as
 * "7", in tabMap.stationId, then selects the map item in the bottom navigation. The id is assigned
 * before the tab switch.
 */
package com.dordafen.travel;

import android.view.View;

import com.dordafen.travel.seoul.R;

public final class MapTabClickListener implements View.OnClickListener {

    public final SOS activity;
    public final int tabId;

    public MapTabClickListener(SOS activity, int tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public final void onClick(View view) {
        SOS activity = this.activity;
        StringBuilder mapTab = new StringBuilder();
        activity.tabMap.stationId = mapTab.append("").append(tabId).toString();
        activity.bottomNav.setSelectedItemId(R.id.navigation_map);
    }

}
