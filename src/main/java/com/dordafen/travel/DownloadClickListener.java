/*
 * Handles the buttons of DownloadActivity, chosen by action code. Code 0 starts the download,
 * possibly after a rewarded video ad, code 1 cancels the current download, and any other code
 * closes the screen. It drives the activity's views and fields directly and keeps the active
 * download id in the "dlid" preference, with 0 meaning none.
 */
package com.dordafen.travel;

import android.view.View;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.AdRequestBuilder;
import common.AdRequestParams;

public final class DownloadClickListener implements View.OnClickListener {
	public final int action;
	public final DownloadActivity activity;

	public DownloadClickListener(DownloadActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch(this.action) {
			case 0: {
				activity.watchVideoButton.setVisibility(View.GONE);
				activity.watchText.setVisibility(View.GONE);
				// The ad step is skipped when ad consent is missing or the remove-ads purchase
				// flag is set.
				if (!MyApplication.adManager.isConsentGiven() || MyApplication.prefs.getBoolean("removeadspurchased", false)) {
					activity.startDownload();
				} else {
					// An ad load starts only while no ad is held. The loading views replace the
					// watch button, and DownloadAdCallback receives the load result.
					if (activity.videoAd == null) {
						activity.watchVideoButton.setVisibility(View.GONE);
						activity.watchText.setVisibility(View.GONE);
						activity.progressText.setText(R.string.loading_video);
						activity.progressBar.setIndeterminate(true);
						activity.progressText.setVisibility(View.VISIBLE);
						activity.progressBar.setVisibility(View.VISIBLE);
						activity.cancelButton.setVisibility(View.VISIBLE);
						AdRequestBuilder builder = new AdRequestBuilder();
						AdRequestParams adRequest = new AdRequestParams(builder);
						// No ad request is made without a reward unit id.
						// The download then starts at once, as it does when the ad fails to load.
						if (MyApplication.rewardUnitId != null && MyApplication.rewardUnitId.length() > 0) {
							RewardedAd.load(activity, MyApplication.rewardUnitId, adRequest, new DownloadAdCallback(activity, activity));
						} else {
							activity.startDownload();
						}
					}
				}
				break;
			}
			case 1: {
				long downloadId = MyApplication.prefs.getLong("dlid", 0L);
				if (downloadId != 0L) {
					try {
						activity.downloadManager.remove(downloadId);
					} catch (Exception e) {
						// the download may already be gone
					}
				}
				// commit() writes synchronously, so updateState below already reads 0 for the
				// download id.
				MyApplication.prefsEditor.putLong("dlid", 0L).commit();
				activity.updateState();
				break;
			}
			default: {
				activity.finish();
				break;
			}
		}
	}
}
