/*
 * Checks, under Robolectric with the stub content server running, that the application's start-up
 * update check writes every served article and data entry into ArticleDatabase and posts a
 * "reload" event. It also checks that a second check is skipped until three hours after the saved
 * update time, and that the database answers unknown keys and article ids with null or "{}". Both
 * tests share one application instance and its database, and the first relies on the check the
 * application begins when it starts.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Served;

/** The content update from the served feed into the database, and the database's own rules. */
@RunWith(RobolectricTestRunner.class)
public class ContentUpdateTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startUpdateStoresTheFeedAndPostsReloadAtMostEveryThreeHours() throws Exception {
        // Events records each posted action; it is unregistered in finally so a failed wait does
        // not leave it on the default bus for later tests.
        ShellTest.Events events = new ShellTest.Events();
        EventBus.getDefault().register(events);
        try {
            // the start's update check is under way; its answer is delivered on the main thread
            assertTrue(app.updateInProgress);
            // Up to 500 rounds of a 20 ms sleep, about 10 s in all, each idling the main looper so
            // the answer posted there can run and post "reload".
            for (int i = 0; i < 500 && !events.actions.contains("reload"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(events.actions.contains("reload"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The feed file the stub server serves is parsed again here; each article's whole JSON
        // text must match what the database stored under its id.
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/update.json")), StandardCharsets.UTF_8));
        JSONArray articles = feed.getJSONArray("articles");
        ArticleDatabase database = app.getDatabase();
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            assertEquals(article.getString("title_en"), database.getArticle(article.getString("id")).name);
            assertEquals(article.toString(), database.getArticleJson(article.getString("id")));
        }
        JSONObject data = feed.getJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // String.valueOf lets numbers, booleans and nested objects be compared in their text
            // form.
            assertEquals(String.valueOf(data.get(key)), database.readDataValue(key));
        }

        // within three hours of the last check no request goes out
        app.checkUpdates();
        assertFalse(app.updateInProgress);
        // Backdating the saved time to three hours and one second ago puts it just outside the
        // window, so the next check starts.
        MyApplication.saveUpdateTime(MyApplication.prefs, new Date(System.currentTimeMillis() - 3 * 3600 * 1000L - 1000), TimeZone.getDefault());
        app.checkUpdates();
        assertTrue(app.updateInProgress);
    }

    @Test
    public void databaseAnswersMissingKeys() {
        ArticleDatabase database = app.getDatabase();
        assertNull(database.readDataValue("no_such_key"));
        // the asset was copied on first open
        assertTrue(new File(app.getApplicationInfo().dataDir + "/databases/articles.db").exists());
        // An unknown article id gives "{}" as JSON and an article object whose name is null, not a
        // null article.
        assertEquals("{}", database.getArticleJson("999"));
        assertNull(database.getArticle("999").name);
    }
}
