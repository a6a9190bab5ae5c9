/*
 * Adds the close icon at the right of the search field, beside the left takeoff icon, when the
 * field gains focus; losing focus changes nothing.
 */
package app.flights;

import android.view.View;
import android.widget.EditText;

import com.dordafen.travel.seoul.R;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final EditText editText;

    public SearchFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
            editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flight_takeoff_black_24dp, 0, R.drawable.ic_close_black_24dp, 0);
    }

}
