/*
 * Handles editor actions for two route inputs and a search box, with mode choosing which. In modes
 * 0 and 1 only action id 2 (IME_ACTION_GO) does anything. It clears focus from the toolbar's from
 * or to field, hides the soft keyboard and posts "route" through EventPoster on the default
 * EventBus.
 */
package com.dordafen.metro;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.greenrobot.eventbus.EventBus;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 and 1 require target to be a MetroToolbar; any other value requires a SearchView.
     */
    public final int mode;
    public final Object target;
    public SearchEditorActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object obj = this.target;
        boolean z = false;
        switch (this.mode) {
            case 0:
                if (i == 2) {
                    ((MetroToolbar) obj).fromInput.clearFocus();
                    ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    EventPoster.post("route", EventBus.getDefault());
                    z = true;
                }
                // Returning false for other action ids lets the TextView apply its default
                // handling.
                return z;
            case 1:
                if (i == 2) {
                    ((MetroToolbar) obj).toInput.clearFocus();
                    ((InputMethodManager) textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    EventPoster.post("route", EventBus.getDefault());
                    z = true;
                }
                return z;
            // Here every action id submits the SearchView query and is consumed.
            default:
                ((SearchView) obj).setQuery(((SearchView) obj).getQuery(), true);
                return true;
        }
    }
}
