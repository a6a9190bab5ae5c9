/*
 * Opens the policy page from a settings preference click as a full-screen, focusable popup,
 * sharing its state through static fields of SettingsActivity. Any popup already open is dismissed
 * first, and the inflated policy layout becomes the anchor view. Its back button gets a
 * DismissPopupListener, and the popup itself is shown by a runnable posted to the settings root
 * view.
 */
package com.dordafen.travel;

import android.content.Context;
import android.os.Handler;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.dordafen.travel.seoul.R;

public final class PolicyClickListener implements Preference.OnPreferenceClickListener {
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		try {
			if (SettingsActivity.popupWindow != null) {
				SettingsActivity.popupWindow.dismiss();
				SettingsActivity.popupWindow = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			LayoutInflater layoutInflater = (LayoutInflater) SettingsActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			SettingsActivity.anchorView = layoutInflater.inflate(R.layout.policy, null);
			SettingsActivity.popupWindow = new PopupWindow(SettingsActivity.anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			SettingsActivity.popupWindow.setFocusable(true);

			((Button) SettingsActivity.anchorView.findViewById(R.id.back)).setOnClickListener(new DismissPopupListener());
			WebView webView = SettingsActivity.anchorView.findViewById(R.id.web);
			String s = "<html><head><title>TITLE!!!</title></head><body><p>Loading...</p></body></html>";
			// The web view first shows a local loading page. One second later, an ActionRunnable
			// with code 5 runs on the same web view.
			webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
			Handler webHandler = new Handler();
			webHandler.postDelayed(new ActionRunnable(5, webView), 1000);
			SettingsActivity.anchorView.setTag(SettingsActivity.activity);
			// The popup is shown through a post rather than here, so it opens after this click
			// handler has returned.
			SettingsActivity.rootView.getRootView().post(new PolicyPopupRunnable(1));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returning true reports the click as handled, even when building the popup failed and
		// only a stack trace was printed.
		return true;
	}
}
