/*
 * Asks again about location permission with an OK/Cancel dialog built from its arguments, and may
 * show the rationale as a toast when it closes.
 */
package com.dordafen.metro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.dordafen.travel.seoul.R;

public class PermissionRetryDialog extends androidx.fragment.app.DialogFragment {

    public static final int NONE = 0;

    public boolean finishOnDismiss = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown. A null bundle makes the next line
        // throw NullPointerException, and missing keys read as 0 and false.
        Bundle args = getArguments();
        int requestCode = args.getInt("requestCode");
        finishOnDismiss = args.getBoolean("finish");

        // OK passes the request code to DialogClickListener; Cancel has no listener and only
        // closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_rationale_location)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(this, requestCode, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any exception from showing the toast is swallowed, so dismissal still completes.
        if (finishOnDismiss) {
            try {
                Toast.makeText(getActivity(), R.string.permission_rationale_location, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
