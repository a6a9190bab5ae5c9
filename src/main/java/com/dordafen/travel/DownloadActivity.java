/*
 * Drives the offline-map download: it enqueues one archive with the system DownloadManager, shows
 * progress, and hands the finished file to DownloadAndUrlTask. The enqueued id is kept in the
 * "dlid" preference, so a later launch can show progress again or, once the archive is complete,
 * go straight to that task. An intent carrying EXTRA_DOWNLOAD_ID is routed to handleDownloadId as
 * well. The views switch between an idle layout (resetUi, updateState) and a busy layout, and a
 * banner ad is added at most once per activity. Clicks go to DownloadClickListener instances built
 * with indexes 0, 1 and 2 for the watch, cancel and close buttons.
 */
package com.dordafen.travel;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.File;

import org.json.JSONException;

public class DownloadActivity extends BaseActivity {
    public boolean rewardEarned = false;

    public static final int NO_ID = 0;
    public DownloadManager downloadManager;
    public boolean bannerLoaded = false;

    public Button watchVideoButton;
    public Button cancelButton;
    public TextView watchText;
    public TextView progressText;
    public ProgressBar progressBar;
    /**
     * Set to this in onCreate; startDownload passes it as the Context for the destination
     * directory.
     */
    public DownloadActivity activity;


    public RewardedAd videoAd;

    public DownloadActivity() {
        new DownloadCompleteReceiver(3, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = MyApplication.appContext;


        setContentView(R.layout.activity_download);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        activity = this;



        progressBar = (ProgressBar)findViewById(R.id.progress);
        progressText = findViewById(R.id.progressText);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


        watchText = findViewById(R.id.watchText);
        watchVideoButton = (Button) findViewById(R.id.watchVideo);
        watchVideoButton.setOnClickListener(new DownloadClickListener(this, 0));


        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DownloadClickListener(this, 1));

        ImageButton closeButton = (ImageButton) findViewById(R.id.close);
        closeButton.setOnClickListener(new DownloadClickListener(this, 2));

        // -1 is the default when the extra is absent, and it is also the value handleDownloadId
        // treats as a reset request.
        long downloadId = getIntent().getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        boolean downloadStarted = false;
        if(downloadId!=-1L){
            handleDownloadId(downloadId);

        }else{
            // 0 means no download is tracked. handleDownloadId sets it back to 0 once a download
            // succeeds.
            long storedDownloadId = MyApplication.prefs.getLong("dlid",0);
            if(storedDownloadId!=0){
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(storedDownloadId);
                Cursor cursor = downloadManager.query(q);
                if (cursor.moveToFirst()) {
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // COLUMN_TOTAL_SIZE_BYTES is -1 while the size is unknown, so only a known
                    // positive size below Integer.MAX_VALUE marks the download as started.
                    // Otherwise the code falls through to the file check below.
                    if(bytes_total>0 && bytes_total<Integer.MAX_VALUE) {
                        downloadStarted = true;
                        // Example: 5,000 of 5,000 bytes goes through handleDownloadId to the task.
                        // 2,000 of 5,000 shows the busy layout with an indeterminate bar and
                        // starts polling the stored id again.
                        if(bytes_total==bytes_downloaded){
                            handleDownloadId(storedDownloadId);
                        }else{
                            watchVideoButton.setVisibility(View.GONE);
                            watchText.setVisibility(View.GONE);
                            progressText.setText(R.string.downloading_offline);
                            progressBar.setIndeterminate(true);
                            if(!bannerLoaded) loadBannerAd();
                            progressText.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(View.VISIBLE);
                            progressBar.setProgress(0);
                            DownloadProgressPoller dpp = new DownloadProgressPoller(this, storedDownloadId);
                            dpp.start();
                        }
                    }
                }
                cursor.close();
            }

            if(!downloadStarted){
                // offline.tar in the app's external Downloads directory is the same destination
                // startDownload gives the DownloadManager. An existing file with no tracked
                // download is therefore passed straight to the task.
                File downloaded = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "offline.tar");
                if(downloaded.exists()) {
                    handleDownloadId(-2L);
                } else {
                    updateState();
                }
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        Context context = MyApplication.appContext;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, an intent without the extra is ignored here and the current layout is
        // kept.
        long downloadId = intent.getLongExtra( DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if(downloadId!=-1L) {
            handleDownloadId(downloadId);
        }
    }





    /**
     * Shows the idle layout and drops any held rewarded ad. The button reads as a plain download
     * when there is no consent or ads were removed by purchase, and otherwise as
     * watch-a-video-to-download.
     */
    public void resetUi(){
        if(videoAd!=null){
            videoAd = null;
        }
        watchVideoButton.setVisibility(View.VISIBLE);
        watchText.setVisibility(View.VISIBLE);

        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);


        if (!MyApplication.adManager.isConsentGiven() || MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            watchVideoButton.setText(R.string.download_offline);
        }else{
            watchVideoButton.setText(R.string.watch_video_to_download);
        }

    }





    /**
     * Same idle layout as resetUi, but it also shows the downloaded message when hasOfflineMap
     * reports a map, and it leaves videoAd untouched.
     */
    public void updateState(){

        if(MyApplication.hasOfflineMap()){
            progressText.setText(R.string.offline_downloaded);
            progressText.setVisibility(View.VISIBLE);
        }else{
            progressText.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);



        watchVideoButton.setVisibility(View.VISIBLE);
        watchText.setVisibility(View.VISIBLE);

        if(!MyApplication.adManager.isConsentGiven() || MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            watchVideoButton.setText(R.string.download_offline);
        }else{
            watchVideoButton.setText(R.string.watch_video_to_download);
        }



    }

    // -1 resets the screen, -2 extracts an already downloaded archive
    public void handleDownloadId(long downloadId){
        if(downloadId==-1){
            resetUi();
        }else if(downloadId==-2) {
            if(!bannerLoaded) loadBannerAd();
            progressBar.setIndeterminate(true);
            progressText.setText(R.string.extracting_offline);
            progressBar.setVisibility(View.VISIBLE);
            watchVideoButton.setVisibility(View.GONE);
            watchText.setVisibility(View.GONE);
            DownloadAndUrlTask dt = new DownloadAndUrlTask(this);
            // The -2 path starts the task without a DownloadManager query, because the archive is
            // already on disk.
            dt.execute("", "");
        } else {
            // Any other id is looked up. Only STATUS_SUCCESSFUL leads on; a failed, pending,
            // running or unknown id resets to the idle layout.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);
            Cursor cursor = this.downloadManager.query(q);
            if (cursor.moveToFirst()) {

                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {

                    // commit() writes the cleared id before the task starts. A restart during the
                    // task then finds no tracked download and falls back to the offline.tar check
                    // in onCreate.
                    MyApplication.prefsEditor.putLong("dlid", 0).commit();

                    progressBar.setIndeterminate(true);

                    if(!bannerLoaded) loadBannerAd();

                    progressBar.setVisibility(View.VISIBLE);
                    watchVideoButton.setVisibility(View.GONE);
                    watchText.setVisibility(View.GONE);
                    progressText.setText(R.string.extracting_offline);
                    progressText.setVisibility(View.VISIBLE);
                    DownloadAndUrlTask dt = new DownloadAndUrlTask(this);
                    dt.execute("", "");
                }else{
                    resetUi();
                }
            }else{
                resetUi();
            }
            cursor.close();
        }
    }


    public void loadBannerAd() {
        if (!MyApplication.adManager.isConsentGiven()) {
            return;
        }
        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            return;
        }
        // Consent, no ad-removal purchase and a non-empty unit id are all required. Any failing
        // check returns before a view is added and leaves bannerLoaded false, so a later caller
        // may try again.
        if (MyApplication.bannerUnitId == null || MyApplication.bannerUnitId.length() <= 0) {
            return;
        }

        BaseAdView adView = new AdView(DownloadActivity.this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(MyApplication.bannerUnitId);

        LinearLayout layout = (LinearLayout) findViewById(R.id.greklam);
        layout.addView(adView);
        // Set before the request is sent, so callers that check bannerLoaded never add a second
        // AdView to the greklam layout, whatever the request's outcome.
        bannerLoaded = true;

        f4.f_2 adRequestBuilder = new f4.f_2();



        f4.g_2 request = new f4.g_2(adRequestBuilder);
        adView.a(request);
    }


    public void startDownload(){
        watchVideoButton.setVisibility(View.GONE);
        watchText.setVisibility(View.GONE);

        progressText.setText(R.string.downloading_offline);
        progressBar.setIndeterminate(true);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        if(!bannerLoaded) loadBannerAd();

        // If BASE_URL is missing, the JSONException is only logged and urlUri is still null when
        // the request is built.
        Uri urlUri = null;
        try {
            String url = "";
            if (MyApplication.config.has("offline_file")) {
                url = MyApplication.config.getString("offline_file");
            } else {
                url = "offline.tar";
            }

            // BASE_URL is joined with "/uploads/" + the offline_file config value, or
            // "offline.tar" when that key is absent.
            urlUri = Uri.parse(MyApplication.config.getString("BASE_URL") + "/uploads/" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        DownloadManager.Request request = new DownloadManager.Request(urlUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(getString(R.string.app_name));
        request.setDescription(getResources().getString(R.string.downloading_offline));
        request.setVisibleInDownloadsUi(true);


        // The app-specific external Downloads directory needs no storage permission, and it is
        // removed when the app is uninstalled.
        request.setDestinationInExternalFilesDir(activity,
                Environment.DIRECTORY_DOWNLOADS, "offline.tar");

        progressText.setText(R.string.downloading_offline);



        long downloadId = downloadManager.enqueue(request);
        // The id is committed before polling starts, so leaving and reopening the screen shows
        // progress again through the stored-id branch of onCreate.
        MyApplication.prefsEditor.putLong("dlid", downloadId).commit();
        DownloadProgressPoller dpp = new DownloadProgressPoller(this, downloadId);
        dpp.start();


    }



}
