/*
 * Closes the shared settings popup and clears the static reference, so PolicyClickListener sees no
 * popup open.
 */
package com.dordafen.travel;

import android.view.View;

public final class DismissPopupListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		SettingsActivity.popupWindow.dismiss();
		SettingsActivity.popupWindow = null;
	}
}
