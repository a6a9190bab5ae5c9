package com.dordafen.travel;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dordafen.travel.seoul.R;

public final class RateDialogFragment extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public RateDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        n2.f_2 builder = new n2.f_2(activity);
        builder.b = activity.getText(R.string.rate_title);
        builder.k = activity.getText(R.string.rate_message);
        builder.l = activity.getText(R.string.rate_positive);
        builder.m = activity.getText(R.string.rate_remind_later);
        builder.n = activity.getText(R.string.rate_never);
        // The three listeners are the same class and differ only in their index argument: 2, 1 and
        // DEFAULT_INDEX (0). Keep each index paired with its button.
        builder.t = new RatePromptClickListener(this, 2);
        builder.v = new RatePromptClickListener(this, 1);
        builder.u = new RatePromptClickListener(this, DEFAULT_INDEX);
        n2.i_2 alertDialog = new n2.i_2(builder);
        return alertDialog;
    }

}
