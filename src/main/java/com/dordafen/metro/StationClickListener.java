package com.dordafen.metro;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * Metro station clicks, picked by kind: 3 is a station bubble on the AR tab (its tag is the
 * station id) and opens that station on the map tab; 4 is the toolbar's swap button and swaps
 * the From and To stations.
 */
public final class StationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public StationClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3: {
                Object stationId = view.getTag();
                if (stationId == null) return;
                EventBus.getDefault().post(new AppEvent("showMap"));
                EventBus.getDefault().post(new AppEvent("openonmap." + stationId));
                return;
            }
            case 4: {
                String from = MetroState.fromStation;
                MetroState.fromStation = MetroState.toStation;
                MetroState.toStation = from;
                // The station objects the route sheet shows travel with their ids.
                org.json.JSONObject fromObject = MetroState.fromStationInfo;
                MetroState.fromStationInfo = MetroState.toStationInfo;
                MetroState.toStationInfo = fromObject;
                // "0" clears a field, as ClearButtonTouchListener posts it.
                EventBus.getDefault().post(new AppEvent("setFrom." + (MetroState.fromStation.length() > 0 ? MetroState.fromStation : "0")));
                EventBus.getDefault().post(new AppEvent("setTo." + (MetroState.toStation.length() > 0 ? MetroState.toStation : "0")));
                EventBus.getDefault().post(new AppEvent("route"));
                return;
            }
            default:
                return;
        }
    }
}
