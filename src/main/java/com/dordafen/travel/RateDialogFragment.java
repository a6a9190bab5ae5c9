/*
 * Builds the rating prompt as a MaterialDialog with three buttons: rate, remind later and never.
 * Each button passes this fragment and its own index to a RatePromptClickListener: 2 for positive,
 * 1 for neutral and DEFAULT_INDEX (0) for negative.
 */
package com.dordafen.travel;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dordafen.travel.seoul.R;

public final class RateDialogFragment extends DialogFragment {
    /**
     * Index given to the negative "never" button's listener.
     */
    public static final int DEFAULT_INDEX = 0;

    public RateDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(activity.getText(R.string.rate_title));
        builder.content(activity.getText(R.string.rate_message));
        builder.positiveText(activity.getText(R.string.rate_positive));
        builder.neutralText(activity.getText(R.string.rate_remind_later));
        builder.negativeText(activity.getText(R.string.rate_never));
        builder.onPositive(new RatePromptClickListener(this, 2));
        builder.onNeutral(new RatePromptClickListener(this, 1));
        builder.onNegative(new RatePromptClickListener(this, DEFAULT_INDEX));
        MaterialDialog alertDialog = builder.build();
        return alertDialog;
    }

}
