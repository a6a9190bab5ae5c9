package com.dordafen.metro;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suggestion filter, picked by kind: 2 gives the metro stations whose name (local or English)
 * contains the typed text, every station for an empty text.
 */
public final class SearchFilter extends Filter {
    public final StationSuggestAdapter adapter;
    public final int kind;

    public SearchFilter(StationSuggestAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        ArrayList<JSONObject> found = new ArrayList<>();
        String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        try {
            JSONObject stations = MetroState.metroData.getJSONObject("metro").getJSONObject("stations");
            MetroState state = MetroState.getInstance();
            Iterator<String> keys = stations.keys();
            while (keys.hasNext()) {
                JSONObject station = stations.getJSONObject(keys.next());
                String name = state.getCleanString("station_name", station);
                // Stations without a name are not stops the user can pick.
                if (name.length() == 0) continue;
                if (text.length() == 0 || name.toLowerCase(Locale.ROOT).contains(text)
                        || state.getEnglishName(station).toLowerCase(Locale.ROOT).contains(text)) {
                    found.add(station);
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // Rows are reused by position + keySuffix, so a new text must give new keys.
        this.adapter.keySuffix = "<" + constraint;
        this.adapter.setNotifyOnChange(false);
        this.adapter.clear();
        if (results.values != null) this.adapter.addAll((ArrayList) results.values);
        this.adapter.notifyDataSetChanged();
    }

    /** The text a picked suggestion puts into the field. */
    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        if (resultValue instanceof JSONObject) {
            return MetroState.getInstance().getCleanString("station_name", (JSONObject) resultValue);
        }
        return super.convertResultToString(resultValue);
    }
}
