/*
 * Shows the location permission rationale as a dialog with an OK button. A boolean "finish"
 * argument, read when the dialog is built, makes the dismissal also show the same rationale text
 * as a short toast.
 */
package com.dordafen.metro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dordafen.travel.seoul.R;

public class PermissionRationaleDialog extends DialogFragment {
	public boolean finishOnDismiss;

    public PermissionRationaleDialog() {
        this.finishOnDismiss = false;
    }

    @Override
    public Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // getArguments must be non-null with a "finish" entry; a missing key reads as false.
        this.finishOnDismiss = this.getArguments().getBoolean("finish");
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_rationale_location)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

	public static final int DEFAULT_FLAG = 0;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag comes from onCreateDialog, so it keeps its constructor default of false if the
        // dialog was never built.
        if (this.finishOnDismiss) {
            Toast.makeText(
                    getActivity(),
                    R.string.permission_rationale_location,
                    Toast.LENGTH_SHORT)
            .show();
        }
    }
}
