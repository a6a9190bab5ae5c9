package com.dordafen.travel;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast receivers, picked by kind: 4 (MyApplication) hands a finished offline-map
 * download to DownloadActivity, which unpacks it.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public DownloadCompleteReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 4: {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                // only the download that DownloadActivity queued (pref "dlid") is ours
                if (downloadId == -1L || downloadId != MyApplication.prefs.getLong("dlid", 0)) {
                    return;
                }
                MyApplication app = (MyApplication) this.target;
                Intent open = new Intent(app, DownloadActivity.class);
                open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                open.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
                app.startActivity(open);
                return;
            }
            default:
                return;
        }
    }
}
