/*
 * Handles the keyboard's search action for the search field: it drops focus, hides the soft
 * keyboard and resets the icons to the left takeoff icon alone, removing the right close icon.
 * Returning true consumes that action, while other actions return false so they get their default
 * handling.
 */
package app.flights;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final EditText editText;

    public SearchEditorActionListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == 3) { // Search
            editText.clearFocus();
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_takeoff_black_24dp, 0, 0, 0);
            return true;
        }
        return false;
    }

}
