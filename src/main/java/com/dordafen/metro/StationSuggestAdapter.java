/*
 * Adapts station JSON objects for a suggestion drop-down, filtering through a SearchFilter. Each
 * row shows the station's cleaned name in its line colour. getView recycles rows through a
 * RowHolder tag. It rebinds a row only when the row's key differs from position plus keySuffix.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public final class StationSuggestAdapter extends ArrayAdapter {

    public final MetroState metroState;
    /**
     * Appended to the position to form rowKey, so position 3 gives "3<". Changing it makes every
     * recycled row fail the reuse check and rebind.
     */
    public String keySuffix = "<";
    public final int rowLayoutResId;
    /**
     * Points to the holder of the row that getView handled most recently, not to any fixed row.
     */
    public RowHolder cachedHolder;
    public StationSuggestAdapter(Context context) {
        super(context, R.layout.instant_row);
        this.rowLayoutResId = R.layout.instant_row;
        this.metroState = MetroState.getInstance();
    }

    public final Filter suggestFilter = new SearchFilter(this, 2);

    @Override
    public Filter getFilter() {
        return this.suggestFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The key compares only the position and the suffix, never the item's contents.
        String t = position + keySuffix;

        View rowView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(rowLayoutResId, null);
            cachedHolder = new RowHolder();
            cachedHolder.nameView = (TextView) rowView.findViewById(R.id.station_name);
            rowView.setTag(cachedHolder);
        } else {

            rowView = convertView;
            // The tag must be a RowHolder whose rowKey is set, or the equals call below fails.
            cachedHolder = (RowHolder) rowView.getTag();

            if (cachedHolder.rowKey.equals(t)) {
                Log.d("filter", "reuse: " + t);
                return rowView;
            }

        }


        try {

            JSONObject rowData = (JSONObject) getItem(position);

            // Set before binding, so even when the JSON lookup fails the row counts as bound for
            // this position.
            cachedHolder.rowKey = t;

            String s = metroState.getCleanString("station_name", rowData);
            cachedHolder.nameView.setText(s);

            // line_id selects the line in metro.lines, and line_color is stored without the
            // leading "#".
            JSONObject lineObj = MetroState.metroData.getJSONObject("metro").getJSONObject("lines").getJSONObject(rowData.getString("line_id"));

            cachedHolder.nameView.setTextColor(Color.parseColor("#" + lineObj.getString("line_color")));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rowView;

    }

}
