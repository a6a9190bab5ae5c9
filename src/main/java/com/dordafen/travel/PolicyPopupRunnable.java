package com.dordafen.travel;

import android.view.Gravity;

/**
 * The app's posted UI tasks, picked by kind: 1 shows the privacy-policy popup that
 * PolicyClickListener built, over the settings screen.
 */
public final class PolicyPopupRunnable implements Runnable {
    public final int kind;

    public PolicyPopupRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                if (SettingsActivity.popupWindow != null && SettingsActivity.rootView != null) {
                    SettingsActivity.popupWindow.showAtLocation(SettingsActivity.rootView, Gravity.CENTER, 0, 0);
                }
                return;
            default:
                return;
        }
    }
}
