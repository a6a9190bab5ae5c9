/*
 * Runs one of two background jobs on an AsyncTask, chosen by taskType from the constructor used: 0
 * for a DownloadActivity and 1 for an AdRequest, and every callback casts target to match. Job 0
 * extracts offline.tar from the external downloads folder into the app's files directory, deletes
 * the archive and posts an "offlinedl" ActionEvent; onPostExecute then schedules a DeferredTask,
 * updates the activity and finishes it. Job 1 waits up to one second for the request's ad data,
 * builds a query string from the request parameters and returns the base URL with that query after
 * '#', which onPostExecute loads into the request's WebView.
 */
package com.dordafen.travel;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.ra_2;
import com.google.android.gms.internal.ads.zzavj;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import l4.AdRequest;
import p4.AdLog;
import w7.AdParams;
import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;
import org.greenrobot.eventbus.EventBus;

public final class DownloadAndUrlTask extends AsyncTask {
    public final int taskType;
    public final Object target;

    public DownloadAndUrlTask(DownloadActivity downloadActivity) {
        this.taskType = 0;
        this.target = downloadActivity;
    }

    public DownloadAndUrlTask(AdRequest adRequest) {
        this.taskType = 1;
        this.target = adRequest;
    }

    /**
     * True when name, resolved against base, stays inside base after both are made canonical,
     * which resolves '..' and symbolic links. The separator suffix stops a sibling such as
     * /data/files2 from matching /data/files; for example, base /data/files with name ../x
     * resolves to /data/x and is rejected.
     */
    private static boolean isWithinDirectory(String base, String name) throws IOException {
        String basePath = new File(base).getCanonicalPath();
        String targetPath = new File(base, name).getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        switch (this.taskType) {
            case 0:
                // When the archive is absent nothing is extracted and no event is posted.
                File file = new File(((DownloadActivity) this.target).activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "offline.tar");
                if (file.exists()) {
                    TarInputStream tarInputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        String path = ((DownloadActivity) this.target).activity.getFilesDir().getPath();
                        tarInputStream = new TarInputStream(new BufferedInputStream(new FileInputStream(file)));
                        while (true) {
                            TarEntry nextEntry = tarInputStream.getNextEntry();
                            if (nextEntry == null) {
                                break;
                            }
                            byte[] buffer = new byte[2048];
                            // Entries whose path would leave the files directory are skipped
                            // without being written.
                            if (!isWithinDirectory(path, nextEntry.getName())) {
                                continue;
                            }
                            File entryFile = nextEntry.getFile();
                            // Directory entries: type flag '5' or a name ending with a slash
                            if (nextEntry.isDirectory()) {
                                // Directories are created relative to the files directory,
                                // together with any missing parents.
                                new File(path + "/" + nextEntry.getName()).mkdirs();
                            } else {
                                // For a file entry the parent directories are created first, so
                                // that FileOutputStream can open the path.
                                int lastIndexOf = nextEntry.getName().lastIndexOf(47);
                                if (lastIndexOf != -1) {
                                    new File(path + "/" + nextEntry.getName().substring(0, lastIndexOf)).mkdirs();
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(path + "/" + nextEntry.getName());
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                while (true) {
                                    int read = tarInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    bufferedOutputStream.write(buffer, 0, read);
                                }
                                bufferedOutputStream.flush();
                                bufferedOutputStream.close();
                            }
                        }
                        tarInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed extraction closes its streams and keeps the archive, with no
                        // event, so the next start of the app extracts it again.
                        try {
                            if (tarInputStream != null) tarInputStream.close();
                            if (bufferedOutputStream != null) bufferedOutputStream.close();
                        } catch (IOException ignored) {
                        }
                        return null;
                    }
                    // Reached only when every entry was handled without an exception.
                    file.delete();
                    EventBus.getDefault().post(new ActionEvent("offlinedl"));
                }
                return null;
            default:
                try {
                    ((AdRequest) this.target).adData = (ra_2) ((AdRequest) this.target).future.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    AdLog.e("", e);
                } catch (TimeoutException e) {
                    AdLog.e("", e);
                }
                AdRequest adRequest = (AdRequest) this.target;
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) jh.d.j());
                AdParams adParams = adRequest.params;
                // Each fixed parameter and every entry of extras becomes a query parameter,
                // encoded by Uri.Builder.
                builder.appendQueryParameter("query", (String) adParams.query);
                builder.appendQueryParameter("pubId", (String) adParams.pubId);
                builder.appendQueryParameter("mappver", (String) adParams.mapVersion);
                Map map = (Map) adParams.extras;
                for (String key : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(key, (String) map.get(key));
                }
                Uri uri = builder.build();
                ra_2 adData = adRequest.adData;
                // When ad data is present it rewrites the URI; if that throws zzavj, the URI built
                // above is used unchanged.
                if (adData != null) {
                    try {
                        uri = ra_2.d(uri, adData.b.e(adRequest.context));
                    } catch (zzavj e) {
                        AdLog.e("Unable to process ad data", e);
                    }
                }
                // Only the encoded query is kept, appended after '#' to the request's base URL, so
                // the scheme and path built above do not appear in the result.
                return adRequest.getBaseUrl() + "#" + uri.getEncodedQuery();
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        switch (this.taskType) {
            case 0:
                String status = (String) result;
                final DownloadActivity downloadActivity = (DownloadActivity) this.target;
                // Job 0 always returns null, so status is null here. The Handler is created on the
                // thread that runs onPostExecute, which AsyncTask runs on the main thread, and
                // DeferredTask(0) runs 100 ms later.
                downloadActivity.app.handler = new Handler();
                downloadActivity.app.handler.postDelayed(new DeferredTask(0), 100L);
                downloadActivity.updateState();
                downloadActivity.finish();
                return;
            default:
                String url = (String) result;
                WebView webView = ((AdRequest) this.target).webView;
                // Nothing is loaded if the request has no WebView.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                break;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        switch (this.taskType) {
            case 0:
                String[] progress = (String[]) values;
                return;
            default:
                super.onProgressUpdate(values);
                return;
        }
    }
}
