/*
 * Background thread that polls Android's DownloadManager for one download and mirrors its progress
 * on DownloadActivity. Every 300 ms it queries by id, reads the total size once it is known, and
 * posts a "done / total" text and a progress value to the UI thread. Polling stops when the
 * download row disappears, when any exception is thrown, or when the byte count reaches the total.
 */
package com.dordafen.travel;

import android.app.DownloadManager;
import android.database.Cursor;

public final class DownloadProgressPoller extends Thread {
    public final DownloadActivity activity;
    /**
     * Reassigned on every poll and closed at the end of that pass; only run() uses it.
     */
    public Cursor cursor;
    public final long downloadId;
    public final DownloadManager.Query query;
    /**
     * Stays 0 until DownloadManager reports a positive size, so no "done / total" text can end the
     * loop while the size is still unknown.
     */
    public int totalSize = 0;

    public DownloadProgressPoller(DownloadActivity downloadActivity, long downloadId) {
        this.activity = downloadActivity;
        this.downloadId = downloadId;
        this.query = new DownloadManager.Query();
        this.query.setFilterById(downloadId);
    }

    @Override
    public final void run() {
        final DownloadActivity downloadActivity = this.activity;
        // downloadId is final, so this test never changes during the run: an id of 0 or below
        // returns at once, and any other id loops until a return below.
        while (this.downloadId > 0) {
            try {
                Thread.sleep(300);
                this.cursor = downloadActivity.downloadManager.query(this.query);
                if (this.cursor.moveToFirst()) {
                    if (this.totalSize <= 0) {
                        // Re-read on each pass while it is still 0 or negative, because
                        // DownloadManager may not know the size when the download starts.
                        this.totalSize = this.cursor.getInt(this.cursor.getColumnIndex("total_size"));
                    }
                    int i = this.cursor.getInt(this.cursor.getColumnIndex("bytes_so_far"));
                    // When the bytes equal a known total, for example 5242880 of 5242880, the
                    // thread interrupts itself; the next Thread.sleep(300) then throws
                    // InterruptedException, which the catch turns into a return.
                    if (i == this.totalSize && this.totalSize > 0) {
                        interrupt();
                    } else {
                        // Views may only be touched on the UI thread, so the update is posted
                        // there; i is read on this thread before posting.
                        downloadActivity.runOnUiThread(new Runnable() {
                            public final void run() {
                                DownloadProgressPoller.this.activity.progressText.setText(ByteSizeFormatter.getStringSize((long) i) + " / " + ByteSizeFormatter.getStringSize((long) DownloadProgressPoller.this.totalSize));
                                DownloadProgressPoller.this.activity.progressBar.setProgress(i, true);
                            }
                        });
                    }
                } else {
                    // the download was removed (cancel): polling ends
                    this.cursor.close();
                    return;
                }
                this.cursor.close();
            } catch (Exception e) {
                // Exits on interruption after completion and on any query or cursor error alike.
                return;
            }
        }
    }
}
