/*
 * Handles a button of the rating prompt dialog and picks the action from the kind given when the
 * listener is built.
 */
package com.dordafen.travel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Intent;
import android.net.Uri;

public final class RatePromptClickListener implements MaterialDialog.SingleButtonCallback {
  public final RateDialogFragment dialog;
  public final int kind;

  public RatePromptClickListener(RateDialogFragment dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(MaterialDialog materialDialog, DialogAction which) {
    // Kind 0 stops future prompts by setting DISABLED in the APP_RATER preferences; kind 1 only
    // dismisses; any other value opens the app's store page through a market: link and also stops
    // prompts.
    switch (kind) {
      case 0:
        // commit writes the flag synchronously before the dialog is dismissed.
        dialog.getActivity().getSharedPreferences("APP_RATER", 0).edit().putBoolean("DISABLED", true).commit();
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        break;
      default:
        dialog.startActivity(new Intent("android.intent.action.VIEW",
          Uri.parse("market://details?id=" + dialog.getActivity().getPackageName())));
        dialog.getActivity().getSharedPreferences("APP_RATER", 0).edit().putBoolean("DISABLED", true).commit();
        dialog.dismiss();
        break;
    }
  }
}
