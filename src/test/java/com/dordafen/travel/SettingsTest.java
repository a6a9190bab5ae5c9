/*
 * Drives the settings screen under Robolectric and checks the effect of each preference's change
 * or click. open() builds SettingsActivity and looks up its PreferenceFragment in the content2
 * container. click() performs a preference's click and drains the main looper. choose() clicks a
 * list preference, then picks the dialog row of a given value. Each test then reads what was left
 * behind: MyApplication.prefs, static fields of MyApplication and SettingsActivity, started
 * intents or the latest dialog. The fragment is looked up only in open(), so a test whose action
 * recreates the screen must look it up again before clicking more.
 */
package com.dordafen.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dordafen.travel.seoul.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: each preference's change or click and its effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both fields are set by open() and read by every helper, so each test calls open() before
     * anything else.
     */
    SettingsActivity activity;
    PreferenceFragment fragment;

    void open() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // by the time the looper is drained.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Drains work posted during setup, such as fragment transactions, before the fragment is
        // looked up by container id.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content2);
    }

    /**
     * Returns the clicked preference so callers can cast it and inspect its state after the click.
     */
    Preference click(String key) {
        Preference preference = fragment.findPreference(key);
        // performClick needs the preference screen as the parent; the idle that follows lets
        // handlers, dialogs and intents posted by the click run before the caller asserts.
        preference.performClick(fragment.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    /** A list preference's dialog, answered with the entry of value. */
    void choose(String key, String value) {
        // Clicking a ListPreference shows its choice dialog, which becomes ShadowDialog's latest
        // dialog.
        ListPreference preference = (ListPreference) click(key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same index serves as the row position and id; the row is taken from the list's
        // laid-out children, so the value's row must be among the visible ones.
        int index = preference.findIndexOfValue(value);
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(index), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitsAndLanguageAreStored() {
        open();
        click("temp_f");
        // The getBoolean default is false, so this passes only if the click stored true.
        assertTrue(MyApplication.prefs.getBoolean("temp_f", false));
        click("dist_mi");
        assertTrue(MyApplication.prefs.getBoolean("dist_mi", false));
        // The stored key is "lang", not the preference key "langPref", and MyApplication.language
        // changes at once, before any restart.
        choose("langPref", "ru");
        assertEquals("ru", MyApplication.prefs.getString("lang", ""));
        assertEquals("ru", MyApplication.language);
        // Russian reads the database's unsuffixed columns
        assertEquals("", SettingsActivity.application.getDatabase().languageSuffix);
        // the new language restarts the screen
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeSetsTheNightMode() {
        open();
        // The stored key is "theme" while the preference key is "themePerf"; "2" gives
        // MODE_NIGHT_YES here and "0" gives MODE_NIGHT_FOLLOW_SYSTEM below.
        choose("themePerf", "2");
        assertEquals("2", MyApplication.prefs.getString("theme", ""));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // the screen was recreated for the theme
        fragment = (PreferenceFragment) SettingsActivity.instance.getFragmentManager().findFragmentById(R.id.content2);
        // Choosing again on the recreated instance shows the mode can be switched back.
        choose("themePerf", "0");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void offlineSwitchWithoutAMapOpensTheDownloadAndStaysOffWithOneTurnsOn() throws Exception {
        open();
        // With no offline.map in the files dir the click leaves the switch off and starts
        // DownloadActivity instead.
        SwitchPreference offline = (SwitchPreference) click("offlineMapPerf");
        assertFalse(offline.isChecked());
        assertFalse(MyApplication.prefs.getBoolean("offlineMapPerf", false));
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // with a downloaded map the switch turns on, and off again
        java.nio.file.Files.write(new java.io.File(activity.getFilesDir(), "offline.map").toPath(), new byte[]{1});
        // A one-byte file under that name is enough for the same click to turn the switch on.
        click("offlineMapPerf");
        assertTrue(offline.isChecked());
        assertTrue(MyApplication.prefs.getBoolean("offlineMapPerf", false));
        // The stored boolean and MyApplication.offlineMapPerf move together: on gives 2, off gives
        // 0.
        assertEquals(2, MyApplication.offlineMapPerf);
        click("offlineMapPerf");
        // A default of true makes this check that false was written, not that the key is absent.
        assertFalse(MyApplication.prefs.getBoolean("offlineMapPerf", true));
        assertEquals(0, MyApplication.offlineMapPerf);
    }

    @Test
    public void ratePromptNeverDisablesIt() {
        open();
        click("rateAppPref");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A default of -1 means this passes only if LAUNCHES was written as 0 by opening the
        // prompt.
        assertEquals(0, activity.getSharedPreferences("APP_RATER", 0).getInt("LAUNCHES", -1));
        // The negative button sets DISABLED in the APP_RATER prefs and dismisses the dialog.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences("APP_RATER", 0).getBoolean("DISABLED", false));
        assertFalse(dialog.isShowing());
        // asked again, "rate" opens the store page
        click("rateAppPref");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackMailPolicyPopupAndPremium() {
        open();
        click("contactUsPref");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser; the mail intent travels inside it as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("*** DO NOT DELETE ***"));

        click("policyPref");
        // SettingsActivity keeps the policy popup in a static field, which is non-null while the
        // popup is open.
        assertNotNull(SettingsActivity.popupWindow);
        assertTrue(SettingsActivity.popupWindow.isShowing());
        // the policy page follows the placeholder a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // anchorView holds both the popup's web view and its back button.
        WebView web = SettingsActivity.anchorView.findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("privacypolicy"));
        SettingsActivity.anchorView.findViewById(R.id.back).performClick();
        // Back both dismisses the popup and sets the static field back to null.
        assertNull(SettingsActivity.popupWindow);

        click("premiumPref");
        // Premium closes settings and hands "premium" under the extra "result" to the screen that
        // started it.
        assertTrue(activity.isFinishing());
        assertEquals("premium", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void consentEntryAndFormOnlyWhileRequired() {
        // The owner of MyApplication.adManager is cast so the test can call its update directly.
        p5.u0_2 consent = (p5.u0_2) MyApplication.adManager.owner;
        p5.h_2.shown = 0;
        // the consent server answers: required
        b2.k_2.required = true;
        consent.b.update(null);
        // open() runs after the update, so the screen is built with the state that update left.
        open();
        click("gdprPref");
        // The counter was reset to 0 above, so exactly one form was shown by this click.
        assertEquals(1, p5.h_2.shown);
        // then: not required
        b2.k_2.required = false;
        consent.b.update(null);
        open();
        // When not required, gdprPref is absent from the screen's hierarchy altogether, not merely
        // disabled.
        assertNull(fragment.findPreference("gdprPref"));
    }
}
