/*
 * Lets a station text field act as a search box with a clear button. A press or move opens its
 * suggestions. A release over the right-hand drawable empties the field and resets the route, then
 * sets the matching station in MetroState to "".
 */
package com.dordafen.metro;

import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("deprecation")
public final class ClearButtonTouchListener implements View.OnTouchListener {

    public final InstantAutoComplete field;
    public ClearButtonTouchListener(final InstantAutoComplete textField) {
        this.field = textField;
    }

    @Override public final boolean onTouch(final View v, final MotionEvent event) {

        final InstantAutoComplete textField = field;
        // Returning false leaves every non-release touch to the field's own handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            textField.showDropDown();
            return false;
        }
        if (textField.getCompoundDrawables()[2] == null) {
            return false;
        }
        // The clear icon sits at the right edge, so only X from width minus icon width counts. For
        // example, width 300 with a 40 px icon gives 260.
        final int clearButtonEnd = textField.getWidth() - textField.getCompoundDrawables()[2].getBounds().width();
        if (event.getX() < clearButtonEnd) {
            return false;
        }

        EventBus.getDefault().post(new AppEvent("resetRoute"));
        textField.setText("");

        // The tag picks the end to clear: "from" clears fromStation, and any other tag clears
        // toStation.
        if (textField.getTag().toString().equals("from")) {
            MetroState.fromStation = "";
            EventPoster.post("setFrom.0", EventBus.getDefault());
        } else {
            MetroState.toStation = "";
            EventPoster.post("setTo.0", EventBus.getDefault());
        }
        EventPoster.post("softCancelRoute", EventBus.getDefault());

        return true;

    }

}
