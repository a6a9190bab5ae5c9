/*
 * Runs the currency picker's text search in two steps: performFiltering, run off the UI thread by
 * Filter, walks every code in the adapter's full list and keeps those whose code or localized name
 * holds the lowercased text; publishResults, back on the UI thread, stores the text and matches in
 * the adapter and refreshes the list.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Filters, picked by kind: 1 narrows the currency picker to the codes or names holding the text
 * (favourites alone when favoritesOnly is set).
 */
public final class CurrencyFilter extends Filter {
    public final Object target;
    public final int kind;

    public CurrencyFilter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        CurrencyAdapter adapter = (CurrencyAdapter) this.target;
        // A null constraint becomes the empty string, which every string contains, so every code
        // that passes the favourites check matches.
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList matches = new ArrayList();
        for (Object code : adapter.allVals) {
            if (adapter.favoritesOnly && !adapter.data.favorites.contains(code)) continue;
            String name = "";
            try {
                JSONObject currency = AppData.strings.getJSONObject("c").getJSONObject((String) code);
                name = AppData.localizedName(currency);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both sides are lowercased, so typing "Eu" matches the code "EUR" as well as any name
            // holding "eu".
            if (((String) code).toLowerCase().contains(text) || name.toLowerCase().contains(text)) {
                matches.add(code);
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        CurrencyAdapter adapter = (CurrencyAdapter) this.target;
        adapter.filterString = constraint == null ? "" : constraint.toString();
        // With no text the full list keeps its section headers.
        adapter.filteredVals = adapter.filterString.length() == 0 && !adapter.favoritesOnly ? adapter.allVals : (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
