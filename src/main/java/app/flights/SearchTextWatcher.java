/*
 * Watches the flights search field and, after each edit, hands the lowercased text to the board
 * adapter's filter. Only kind 2 acts; any other kind ignores edits.
 */
package app.flights;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watchers, picked by kind: 2 filters the flights board by the search text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the finished text matters, so the two earlier callbacks stay empty. If there is no
     * adapter yet, the edit is dropped, not kept for later.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 2:
                FlightsFragment fragment = (FlightsFragment) this.target;
                // The adapter compares against lowercased fields.
                if (fragment.adapter != null) fragment.adapter.applyFilter(s.toString().toLowerCase());
                return;
            default:
                return;
        }
    }
}
