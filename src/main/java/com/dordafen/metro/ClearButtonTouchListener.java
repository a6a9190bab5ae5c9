package com.dordafen.metro;

import android.view.MotionEvent;
import android.view.View;

import app.state.Analytics;

@SuppressWarnings("deprecation")
public final class ClearButtonTouchListener implements View.OnTouchListener {

    public final InstantAutoComplete field;
    public ClearButtonTouchListener(final InstantAutoComplete textField) {
        this.field = textField;
    }

    /**
     * Any action other than ACTION_UP opens the suggestion list and is not consumed. Only an UP at
     * or right of the end drawable's left edge clears the field.
     */
    @Override public final boolean onTouch(final View v, final MotionEvent event) {

        final InstantAutoComplete textField = field;
        if (event.getAction() != MotionEvent.ACTION_UP) {
            textField.showDropDown();
            return false;
        }
        if (textField.getCompoundDrawables()[2] == null) {
            return false;
        }
        final int clearButtonEnd = textField.getRight() - textField.getCompoundDrawables()[2].getBounds().width();
        if (event.getRawX() < clearButtonEnd) {
            return false;
        }

        // Posted before the text is cleared. The tag must be non-null: "from" clears fromStation,
        // and any other tag clears toStation.
        lb.d_2.b().e(new AppEvent("resetRoute"));
        textField.setText("");

        if (textField.getTag().toString().equals("from")) {
            AppState.fromStation = "";
            Analytics.postEvent("setFrom.0", lb.d_2.b());
        } else {
            AppState.toStation = "";
            Analytics.postEvent("setTo.0", lb.d_2.b());
        }
        Analytics.postEvent("softCancelRoute", lb.d_2.b());

        return true;

    }

}
