package com.dordafen.metro;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog buttons, picked by kind: 1 is the OK of the location rationale, which asks for the
 * location permission again under the dialog's request code.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;
    public final int requestCode;
    public final int kind;

    public DialogClickListener(DialogFragment dialog, int requestCode, int kind) {
        this.dialog = dialog;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                if (this.dialog.getActivity() == null) return;
                ActivityCompat.requestPermissions(this.dialog.getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, this.requestCode);
                return;
            default:
                return;
        }
    }
}
