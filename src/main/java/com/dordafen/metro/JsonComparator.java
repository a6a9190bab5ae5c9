package com.dordafen.metro;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * Orders JSON rows by a numeric field, picked by kind: 5 orders the stations of a line by
 * station_id, the order in which the scheme joins them and the route planner walks them; 6 orders
 * the metro info tab's img_info gallery by pos.
 */
public final class JsonComparator implements Comparator<Object> {
    public final int kind;

    public JsonComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 5:
                return Integer.compare(((JSONObject) a).optInt("station_id"), ((JSONObject) b).optInt("station_id"));
            case 6:
                return Integer.compare(((JSONObject) a).optInt("pos"), ((JSONObject) b).optInt("pos"));
            default:
                return 0;
        }
    }
}
