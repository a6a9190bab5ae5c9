/*
 * Robolectric tests for one article screen, reached the way a user reaches it: the home tile opens
 * a chapter list and a row opens the article, using the start, clickTile and clickRow helpers from
 * HomeTabTest. A local server is started once for the class. Each test then checks shown views,
 * the intents the screen starts, stored preferences or the dialogs it opens. Chapter "9" with
 * article 901 gives a hotel, and chapter "2" with article 201 gives a place.
 */
package com.dordafen.travel;

import static com.dordafen.travel.HomeTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.Home;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordafen.travel.seoul.R;
import com.skydoves.balloon.Balloon;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.Served;

/** One article, opened from its chapter's list: details, buttons, favourites, share, comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Served.start();
    }

    static Article openArticle(String chapter, int id) {
        // Home is opened fresh on each call; the tile's intent starts the chapter list.
        ArticlesListActivity list = start(ArticlesListActivity.class, clickTile(Home.open(), chapter));
        // The row with this article id is clicked, and its intent starts the article.
        return start(Article.class, clickRow(list, list.recyclerView, id));
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    static boolean shown(Article article, int id) {
        return article.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void hotelShowsItsDetailsAndButtons() {
        Article article = openArticle("9", 901);
        assertEquals("River View Hotel", ((TextView) article.findViewById(R.id.title)).getText().toString());
        assertEquals("Hotels", article.getTitle().toString());
        assertEquals(2, article.galleryPager.getAdapter().getCount());
        assertTrue(shown(article, R.id.stars));
        assertEquals("8.7", ((TextView) article.findViewById(R.id.ratingVal)).getText().toString());
        assertTrue(shown(article, R.id.book_layout) && shown(article, R.id.call_layout) && shown(article, R.id.web_layout) && shown(article, R.id.map_layout));
        assertTrue(shown(article, R.id.hotel_layout));
        // Info HTML: the booking price in the chosen currency (the base one here).
        String info = shadowOf((WebView) article.findViewById(R.id.info)).getLastLoadDataWithBaseURL().data;
        // The price is written as a double, "150000.0", followed by the currency name. The HTML is
        // passed as the message so a failure shows it.
        assertTrue(info, info.contains(":</b> <span class='dt'>150000.0 " + MyApplication.currencyName + "</span>"));
        String contacts = shadowOf((WebView) article.findViewById(R.id.contacts)).getLastLoadDataWithBaseURL().data;
        assertTrue(contacts, contacts.contains("+82 2 555 0901"));

        // getNextStartedActivity takes each started intent off Robolectric's queue, so the web and
        // book checks each see their own intent.
        article.findViewById(R.id.web_button).performClick();
        assertEquals(Uri.parse("http://example.com/riverview"), shadowOf(article).getNextStartedActivity().getData());
        article.findViewById(R.id.book_button).performClick();
        assertEquals(Uri.parse("http://example.com/book/riverview"), shadowOf(article).getNextStartedActivity().getData());

        // idle runs the posted work so the tab switch and map fragment are in place before the
        // checks.
        article.findViewById(R.id.map_button).performClick();
        idle();
        assertEquals(R.id.navigation_map, article.bottomNavigation.getSelectedItemId());
        assertTrue(article.mapFragment.getView().getVisibility() == View.VISIBLE);
        assertEquals("901", article.mapFragment.stationId);
    }

    /**
     * The event lands on the centre of the icon, in the row's own coordinates since getLeft and
     * getTop are relative to the parent. It goes to the row, whose touch listener picks the icon
     * under the finger.
     */
    static void touch(View row, View icon, int action) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, (icon.getLeft() + icon.getRight()) / 2f, (icon.getTop() + icon.getBottom()) / 2f, 0);
        row.dispatchTouchEvent(e);
        idle();
    }

    @Test
    public void hotelIconTouchShowsItsBalloonUntilTheFingerLeaves() {
        Article article = openArticle("9", 901);
        LinearLayout hotel = article.findViewById(R.id.hotel_layout);
        // The listener holds one balloon per child of the hotel row, indexed like the children.
        Balloon[] balloons = ((BalloonTouchListener) shadowOf(hotel).getOnTouchListener()).balloons;
        touch(hotel, hotel.getChildAt(2), MotionEvent.ACTION_DOWN);
        assertTrue(balloons[2].isShowing());
        TextView text = balloons[2].getBodyWindow().getContentView().findViewById(com.skydoves.balloon.R.id.balloon_text);
        // The balloon text is the check-in label, then ": 15:00".
        assertEquals(article.getString(R.string.hotel_check_in) + ": 15:00", text.getText().toString());
        // sliding to the next icon swaps the balloons
        touch(hotel, hotel.getChildAt(3), MotionEvent.ACTION_MOVE);
        assertFalse(balloons[2].isShowing());
        assertTrue(balloons[3].isShowing());
        // the balloon closes a second after the finger is lifted
        touch(hotel, hotel.getChildAt(3), MotionEvent.ACTION_UP);
        assertTrue(balloons[3].isShowing());
        // This wait lets the delayed close run.
        ShellTest.idle(600);
        assertFalse(balloons[3].isShowing());
    }

    @Test
    public void callAsksThenDials() {
        // With CALL_PHONE already granted, confirming the dialog is expected to start ACTION_CALL
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Article article = openArticle("9", 901);
        article.findViewById(R.id.call_button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number keeps its spaces, as shown in the contacts.
        assertEquals("tel:+82 2 555 0901", call.getData().toString());
    }

    @Test
    public void favouriteIsAddedKeptAndRemoved() {
        // The static list is cleared so it is loaded again instead of being carried over from
        // another test.
        MyApplication.favoriteArticles = null;
        Article article = openArticle("2", 201);
        shadowOf(article).clickMenuItem(R.id.article_add2fav);
        // With one favourite, the stored preference is just its id.
        assertEquals("201", MyApplication.prefs.getString("articles_favs", ""));
        // Read back from the stored preference.
        MyApplication.favoriteArticles = null;
        assertTrue(MyApplication.getFavoriteArticles().contains("201"));
        shadowOf(article).clickMenuItem(R.id.article_remove_fav);
        // The default "x" shows that the key still exists and now holds an empty string.
        assertEquals("", MyApplication.prefs.getString("articles_favs", "x"));
    }

    @Test
    public void shareSendsTheArticleAndTheStoreLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device: the public pictures folder lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A fresh Picasso is needed so the article's photo actually loads into Article.shareImage.
        ShellTest.freshPicasso();
        Article article = openArticle("2", 201);
        // Polls up to 200 times, sleeping 25 ms of real time and idling each round, until
        // shareImage holds a drawable. The loop exits either way, and the image checks below then
        // fail if the photo never arrived.
        for (int i = 0; i < 200 && Article.shareImage.getDrawable() == null; i++) {
            Thread.sleep(25);
            ShellTest.idle(50);
        }
        shadowOf(article).clickMenuItem(R.id.article_share);
        Intent chooser = shadowOf(article).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is offered through the app's file provider, under its external_files path.
        assertEquals("content://com.dordafen.travel.seoul.provider/external_files/Pictures/Share.png", String.valueOf(image));
        // The PNG must actually be written and be non-empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/Share.png").length() > 0);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dordafen.travel.seoul"));
        assertEquals("Palace Courtyard", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareBeforeThePhotoLoadsSendsTheTextOnly() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a stale Picasso here would leave the next test's photos unloaded
        ShellTest.freshPicasso();
        Article article = openArticle("2", 201);
        // the first photo is still loading
        Article.shareImage.setImageDrawable(null);
        shadowOf(article).clickMenuItem(R.id.article_share);
        Intent share = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Palace Courtyard", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void ratingOpensTheServedComments() throws Exception {
        Article article = openArticle("2", 201);
        article.findViewById(R.id.rating).performClick();
        ArticleComments comments = start(ArticleComments.class, shadowOf(article).getNextStartedActivity());
        String url = shadowOf((WebView) comments.findViewById(R.id.web)).getLastLoadedUrl();
        // The comments URL is built from the configured BASE_URL, then /grab/comments/ and the
        // article id.
        assertTrue(url, url.startsWith(MyApplication.config.getString("BASE_URL") + "/grab/comments/201/"));
        assertEquals("Palace Courtyard", comments.getTitle().toString());
    }

    @Test
    public void cityArticleShowsMainDataAndATickingClock() {
        MainIntroActivity activity = Home.open();
        // Tile "1" opens the city Article directly, with no list in between.
        Article article = start(Article.class, clickTile(activity, "1"));
        TextView time = article.findViewById(R.id.time);
        assertTrue(shown(article, R.id.maindata));
        // The clock shows HH:MM:SS as two digits each.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The next tick writes the time again.
        time.setText("");
        // Idling runs the clock's next tick, which must fill the cleared text again.
        idle();
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The compact layout: no action buttons for the city article.
        assertFalse(shown(article, R.id.call_layout));
    }

    @Test
    public void placeTextIsMarkedUpAndTheMetroOpensOnThePlace() {
        Article article = openArticle("2", 201);
        // [b:...] becomes a coloured span; text past the first line hides behind "read more".
        String text = shadowOf((WebView) article.findViewById(R.id.text)).getLastLoadDataWithBaseURL().data;
        // The subject of the [b:...] mark ends up inside a span coloured #049cdb.
        assertTrue(text, text.contains("<span style='color:#049cdb;'>Guards</span>"));
        // The "show" control comes before the marked text, and the rest sits in a div hidden with
        // display:none.
        assertTrue(text.indexOf("id='show'") < text.indexOf("Guards") && text.contains("<div id='more' style='display:none'>"));
        assertTrue(MyApplication.metroAvailable);
        article.findViewById(R.id.metro_button).performClick();
        assertEquals(com.dordafen.metro.MainIntroActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // The metro screen is handed the place's latitude through the static
        // MetroState.targetLocation, checked to within 1e-6.
        assertEquals(37.5796, com.dordafen.metro.MetroState.targetLocation.getLatitude(), 1e-6);
    }
}
