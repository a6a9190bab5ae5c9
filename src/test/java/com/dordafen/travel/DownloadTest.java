/*
 * Drives the offline map download under Robolectric. A home tile opens DownloadActivity, whose
 * button either shows a rewarded video first or enqueues at once, depending on consent and the
 * reward unit. completeDownload then does what the system would: it fetches the enqueued URL from
 * the stub server and broadcasts completion, which leads to a second DownloadActivity that unpacks
 * offline.tar from archive() into the files directory. The "dlid" preference carries the running
 * download's id between these steps and returns to 0 when a download finishes or is cancelled.
 * usualConsent runs after each test and undoes denyConsent, so consent state does not carry into
 * the next test.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.Home.waitFor;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dordafen.travel.seoul.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import server.Served;

/** Offline download: from the home tile through the DownloadManager to the unpacked map. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Before
    public void startServer() throws Exception {
        Served.start();
    }

    /** The consent server answers that consent is required, and the user has not given it. */
    static void denyConsent() {
        b2.k_2.required = true;
        ((p5.u0_2) MyApplication.adManager.owner).b.update(null);
    }

    @After
    public void usualConsent() {
        // Only a test that called denyConsent sets the flag; the owner is then handed its own h
        // again through update, so the next test starts with consent as usual.
        if (b2.k_2.required) {
            b2.k_2.required = false;
            p5.u0_2 consent = (p5.u0_2) MyApplication.adManager.owner;
            consent.b.update(consent.h);
        }
    }

    public static DownloadActivity open(Intent intent) {
        // setup() runs create, start and resume; idling the main looper afterwards lets work those
        // steps posted finish before the caller asserts.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static File archive() {
        Context context = RuntimeEnvironment.getApplication();
        // offline.tar in the app's external Downloads directory is the file the unpacking step
        // reads; the third test writes it directly.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "offline.tar");
    }

    /** What the system does: fetch the request's URL into its destination, mark it done and broadcast. */
    static void completeDownload(DownloadManager manager, long id) throws Exception {
        // Robolectric keeps each enqueued request in the shadow manager; the request's shadow
        // holds the URI and destination the app asked for.
        DownloadManager.Request request = ((ShadowDownloadManager) org.robolectric.shadow.api.Shadow.extract(manager)).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = org.robolectric.shadow.api.Shadow.extract(request);
        File destination = new File(shadowRequest.getDestination().getPath());
        // The destination's directory may not exist yet in the test sandbox.
        destination.getParentFile().mkdirs();
        long size = 0;
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream(); FileOutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks, adding each read's count to size, so the reported total
            // and bytes so far equal the file's length.
            for (int n; (n = in.read(buffer)) > 0; size += n) out.write(buffer, 0, n);
        }
        shadowRequest.setTotalSize(size);
        shadowRequest.setBytesSoFar(size);
        // Marking the request successful with its full size makes the app's query for this id
        // report a complete download.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Application app = RuntimeEnvironment.getApplication();
        // The completion broadcast is delivered on the main looper, so the idle that follows runs
        // the app's receiver before returning.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeTileWatchesTheVideoDownloadsAndUnpacks() throws Exception {
        MainIntroActivity main = Home.open();
        assertFalse(MyApplication.hasOfflineMap());
        // The tile is the view tagged with chapter_id "offline"; Robolectric records the started
        // activity instead of launching it, so open builds it from that intent.
        Home.tagged(main.getWindow().getDecorView(), "chapter_id", "offline").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), started.getComponent().getClassName());
        DownloadActivity download = open(started);
        // Robolectric's DownloadManager numbers from 0, which the app reads as "no download": take id 0 first
        download.downloadManager.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1:8765/none")));
        // consent given, ads not removed: the rewarded video comes first
        assertEquals(download.getString(R.string.watch_video_to_download), download.watchVideoButton.getText().toString());
        download.watchVideoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the rewarded video has run to its reward.
        assertTrue(download.rewardEarned);
        // and a banner while it downloads
        assertEquals(1, ((ViewGroup) download.findViewById(R.id.greklam)).getChildCount());
        // dlid holds the enqueued id, with 0 meaning none, which is why id 0 was taken above.
        long id = MyApplication.prefs.getLong("dlid", 0);
        assertTrue(id != 0);
        DownloadManager.Request request = ((ShadowDownloadManager) org.robolectric.shadow.api.Shadow.extract(download.downloadManager)).getRequest(id);
        assertEquals("http://127.0.0.1:8765/uploads/offline.tar", ((ShadowDownloadManager.ShadowRequest) org.robolectric.shadow.api.Shadow.extract(request)).getUri().toString());

        completeDownload(download.downloadManager, id);
        // the receiver hands the finished id to the download screen, which unpacks it
        Intent finished = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(id, finished.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        DownloadActivity unpacking = open(finished);
        // waitFor polls until the unpacking screen finishes itself.
        waitFor(() -> unpacking.isFinishing());
        assertTrue(MyApplication.hasOfflineMap());
        assertFalse(archive().exists());
        // With a default of -1, a 0 here means the app wrote 0, not that the key is missing.
        assertEquals(0, MyApplication.prefs.getLong("dlid", -1));
        // "offlinedl" reaches the home screen: the offline tile goes
        waitFor(() -> Home.tagged(main.getWindow().getDecorView(), "chapter_id", "offline").getVisibility() != View.VISIBLE || !Home.tagged(main.getWindow().getDecorView(), "chapter_id", "offline").isShown());
        assertFalse(Home.tagged(main.getWindow().getDecorView(), "chapter_id", "offline").isShown());
    }

    @Test
    public void withoutConsentTheDownloadStartsAtOnceAndCancelRemovesIt() throws Exception {
        denyConsent();
        // With consent required and not given, the button offers the plain download instead of a
        // video.
        DownloadActivity download = open(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
        assertEquals(download.getString(R.string.download_offline), download.watchVideoButton.getText().toString());
        download.downloadManager.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1:8765/none")));
        download.watchVideoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(download.rewardEarned);
        long id = MyApplication.prefs.getLong("dlid", 0);
        assertTrue(id != 0);
        assertEquals(View.VISIBLE, download.cancelButton.getVisibility());

        // Cancelling removes the download from the manager and clears dlid.
        download.cancelButton.performClick();
        assertEquals(0, MyApplication.prefs.getLong("dlid", -1));
        // the progress poller ends with the removed download
        BooleanSupplier pollerDone = () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadProgressPoller && t.isAlive());
        waitFor(pollerDone, 80);
        assertTrue(pollerDone.getAsBoolean());
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        // No row comes back for the id, so the manager no longer holds the download.
        assertFalse(download.downloadManager.query(query).moveToFirst());
        assertEquals(View.GONE, download.cancelButton.getVisibility());
        download.findViewById(R.id.close).performClick();
        assertTrue(download.isFinishing());
    }

    @Test
    public void pendingArchiveIsUnpackedInsideFilesDirOnly() throws Exception {
        File tar = archive();
        tar.getParentFile().mkdirs();
        // Writes two 4-byte entries with mode 0644: one whose ../ prefix would land beside the
        // files directory, and one under maps/.
        try (org.kamranzafar.jtar.TarOutputStream out = new org.kamranzafar.jtar.TarOutputStream(new FileOutputStream(tar))) {
            for (String name : new String[] {"../escaped.map", "maps/offline.map"}) {
                out.putNextEntry(new org.kamranzafar.jtar.TarEntry(org.kamranzafar.jtar.TarHeader.createHeader(name, 4, 0, false, 0644)));
                out.write("map!".getBytes());
            }
        }
        // as MyApplication hands a pending archive on at start
        DownloadActivity download = open(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2L));
        waitFor(() -> download.isFinishing());
        File files = download.getFilesDir();
        assertTrue(new File(files, "maps/offline.map").exists());
        // The ../ entry must not appear in the files directory's parent, while the maps/ entry is
        // written and the archive is deleted.
        assertFalse(new File(files.getParentFile(), "escaped.map").exists());
        assertFalse(tar.exists());

        // an archive that cannot be unpacked stays for the next start, and nobody is told it was
        new File(files, "maps/taken.map").mkdirs();
        try (org.kamranzafar.jtar.TarOutputStream out = new org.kamranzafar.jtar.TarOutputStream(new FileOutputStream(tar))) {
            out.putNextEntry(new org.kamranzafar.jtar.TarEntry(org.kamranzafar.jtar.TarHeader.createHeader("maps/taken.map", 4, 0, false, 0644)));
            out.write("map!".getBytes());
        }
        // Events is registered only for this failing run, to see whether "offlinedl" is posted.
        ShellTest.Events events = new ShellTest.Events();
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        DownloadActivity failing = open(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -2L));
        waitFor(() -> failing.isFinishing());
        org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
        assertTrue(failing.isFinishing());
        assertTrue(tar.exists());
        assertFalse(events.actions.contains("offlinedl"));
    }

    @Test
    public void withoutARewardUnitTheDownloadStartsAtOnce() throws Exception {
        // With no reward unit id the click enqueues straight away, so dlid becomes nonzero without
        // any reward.
        MyApplication.rewardUnitId = null;
        DownloadActivity download = open(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class));
        download.downloadManager.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://127.0.0.1:8765/none")));
        download.watchVideoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.prefs.getLong("dlid", 0) != 0);
    }
}
