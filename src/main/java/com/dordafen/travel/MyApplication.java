/*
 * Holds app-wide state in static fields and sets it up at process start: onCreate opens the
 * preferences, parses the bundled config.json into config, reads ad unit ids, currency and the
 * language list, then runs checkUpdates, builds Picasso with a custom request handler, may hand a
 * pending offline archive to DownloadActivity, and starts an interstitial load. The static helpers
 * for formatting and localization read prefs, language and config, so they need onCreate to have
 * run first. Update checks are limited to one every three hours through two preference keys.
 * Interstitials are gated on consent, the remove-ads purchase and a non-empty unit id, then shown
 * on every other eligible call.
 */
package com.dordafen.travel;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.dordafen.metro.MetroState;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MyApplication extends androidx.multidex.MultiDexApplication {
    public static JSONObject config;
    public static String appName;
    public static String currencyName;
    public static String startupAdsUnitId;
    public static String adsUnitId;
    public static String bannerUnitId;
    public static String rewardUnitId = null;
    public static boolean metroAvailable = true;
    public static Location lastLocation;
    public static String language;
    public static ArrayList languages;
    public static String fallbackLanguage;
    public static String deviceLanguage;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static ArrayList favoriteArticles;
    public static double localRate = 1.0;
    public static int offlineMapPerf = 0;
    public static double currencyRate = 1.0;
    public static String currencyFrom = "";
    public static Picasso.Builder picasso;
    public static Context appContext;
    public static AppOpenManager appOpenManager;
    public static MainEventHandler adManager;
    public InterstitialAd interstitialAd = null;
    /**
     * Scales a price by the factor that onCreate loads from the "localRate" preference, which
     * defaults to 1.
     */
    public static double applyLocalRate(double price) {
        return price * localRate;
    }
    /**
     * Miles are rounded to whole units, while kilometres keep two decimals below 1 km and one
     * above. For example, 800 m gives "0.80 km", 1500 m gives "1.5 km", and with dist_mi set, 1500
     * m gives "1 mi". String.format uses the default locale, so the decimal separator follows the
     * device.
     */
    public static String formatDistance(double meters) {
        final double km = meters / 1000;
        final double miles = km * 0.621371192;
        if (MyApplication.prefs.getBoolean("dist_mi", false))
            return String.format("%.0f mi", miles);
        else if (km < 1)
            return String.format("%.2f km", km);
        else
            return String.format("%.1f km", km);
    }

    public static String formatTemperature(int celsius) {
        if (MyApplication.prefs.getBoolean("temp_f", false)) {
            // The cast truncates toward zero, so -1 °C (30.2 °F) becomes 30 and 20 °C becomes
            // "+68°F". Zero and negative values get no plus sign.
            int t = (int) (celsius * 9.0 / 5.0 + 32);
            if (t > 0)
                return "+" + t + "°F";
            return "" + t + "°F";
        } else {
            if (celsius > 0)
                return "+" + celsius + "°C";
            return "" + celsius + "°C";
        }
    }

    /**
     * Lazily loads the favourites from the "articles_favs" preference, one entry per line, and
     * caches the list. An empty preference yields an empty list, and later calls return the same
     * cached instance.
     */
    public static ArrayList getFavoriteArticles() {
        if (favoriteArticles == null) {
            favoriteArticles = new ArrayList<>();
            final String fav = MyApplication.prefs.getString("articles_favs", "");
            if (fav.length() > 0)
                favoriteArticles = new ArrayList<>(Arrays.asList(fav.split("\n")));
        }
        return favoriteArticles;
    }

    /**
     * Uses the stored "lang" preference, or the device language when none is stored. Anything not
     * in the configured languages maps to "ru" for "uk" and "be", and to "en" otherwise. Must run
     * after onCreate fills languages.
     */
    public static void updateLanguage() {
        language = MyApplication.prefs.getString("lang", "");
        if (language.length() == 0)
            language = deviceLanguage;
        if (!languages.contains(language)) {
            if (language.equals("uk") || language.equals("be"))
                language = "ru";
            else
                language = "en";
        }
    }

    public static boolean hasOfflineMap() {
        // File.length() returns 0 for a missing file, so both absence and an empty file count as
        // no map.
        long size = new File(appContext.getFilesDir().getPath(), "offline.map").length();
        // size 0 means file does not exist
        return size >= 1 && size <= 2147483647;
    }

    /**
     * Produces the lowercase hex MD5 digest of the string's bytes in the platform default charset,
     * writing two hex digits per byte with the high nibble first, so the result is 32 characters.
     * Returns null if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes());
            byte[] hash = digest.digest();
            int len = hash.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((hash[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(hash[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the epoch milliseconds and zone id under the two keys that checkUpdates reads back to
     * decide whether enough time has passed.
     */
    public static void saveUpdateTime(SharedPreferences prefs, Date date, TimeZone tz) {
        prefs.edit().putLong("upd_value", date.getTime()).apply();
        prefs.edit().putString("upd_zone", tz.getID()).apply();
    }

    /**
     * The fallback chain is the "lang" preference, then fallbackLanguage, then the device
     * language, then "en". Russian uses the bare key and every other language gets a suffix, so
     * "title" with "de" becomes "title_de".
     */
    public static String getLocalizedKey(String key) {
        String lang = MyApplication.prefs.getString("lang", "");
        if (lang.length() == 0)
            lang = fallbackLanguage;
        if (lang.length() == 0)
            lang = deviceLanguage;
        if (lang.length() == 0)
            lang = "en";
        if (lang.equals("ru"))
            return key;
        return key + "_" + lang;
    }

    /**
     * Tries the localized key first, then the "_en" variant unless the current language is "uk",
     * then the bare key. An empty string counts as missing, and missing keys are swallowed, so the
     * result is "" when no variant has text.
     */
    public static String getLocalizedString(String key, JSONObject obj) {
        String value = "";
        try {
            value = obj.getString(getLocalizedKey(key));
        }
        catch (JSONException e) {
        }
        if (value.length() == 0 && !language.equals("uk"))
            try {
                value = obj.getString(key + "_en");
            }
            catch (JSONException e) {
            }
        if (value.length() == 0)
            try {
                value = obj.getString(key);
            }
            catch (JSONException e) {
            }
        return value;
    }

    public Handler handler;
    public ArticleDatabase database = null;

    /**
     * Creates the database on first use and reuses it afterwards.
     */
    public final ArticleDatabase getDatabase() {
        if (database == null)
            database = new ArticleDatabase(this);
        return database;
    }

    public final DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver(4, this);
    public volatile boolean updateInProgress = false;

    /**
     * Exits early while a request from an earlier call is still flagged as in progress.
     */
    public final void checkUpdates() {
    	if (updateInProgress) return; // avoid overlapping update checks
        final SharedPreferences prefs = MyApplication.prefs;
        boolean useTimer = true;
        if (useTimer) {
            Date oldDate = null;
            // With no stored time, oldDate stays null and the check proceeds at once.
            if (prefs.contains("upd_value") && prefs.contains("upd_zone")) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(prefs.getLong("upd_value", 0));
                cal.setTimeZone(TimeZone.getTimeZone(prefs.getString("upd_zone", TimeZone.getDefault().getID())));
                oldDate = cal.getTime();
            }
            Date currentDate = new Date();
            final long checkInterval = 3 * 60 * 60 * 1000; // time interval (3 hours) for checking for updates
            // dont check updates too often:
            if (oldDate == null || (currentDate.getTime() - oldDate.getTime()) >= checkInterval)
                saveUpdateTime(prefs, currentDate, TimeZone.getDefault());
            else
                useTimer = false;
        }
        if (!useTimer) return;
        String url = null;
        try {
            // Fills the config's format string with the protocol version, 0 and "a". A missing key
            // leaves url null, and the method returns without flagging an update.
            url = String.format(config.getString("DOWNLD_POINT"), config.getInt("kProtocolVersion"), 0, "a");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (url == null) return;
        Log.d("UPD", url);
        // Two separate UpdateCallback instances receive the response and the error.
        Request updReq = new JsonInflateRequest(url, new UpdateCallback(this), new UpdateCallback(this));
        updateInProgress = true;
        updReq.setTag(this);
        Volley.newRequestQueue(this).add(updReq);
    }

    public int adCounter = 0;
    public int lastOrientation = -9999;

    /**
     * Nothing is requested without consent, after the remove-ads purchase, or when the unit id is
     * empty, which is how "interstitial_off" in config disables interstitials.
     */
    public final void loadInterstitial() {
        if (!adManager.isConsentGiven()) return;
        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) return;
        if (adsUnitId == null || adsUnitId.length() <= 0) return;
        // load only if none is loaded yet
        if (interstitialAd == null) {
            f4.f_2 requestBuilder = new f4.f_2();
            f4.g_2 adRequest = new f4.g_2(requestBuilder);
            InterstitialAd.load(MyApplication.appContext, adsUnitId, adRequest, new AdLoadCallback(this));
        }
    }

    public final String loadTemplate() {
        String html = "";
        try {
            InputStream is = this.getAssets().open("template.html");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
            byte[] b = new byte[8192];
            int br;
            while ((br = is.read(b)) != -1) {
                buffer.write(b, 0, br);
            }
            is.close();
            html = buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        int length = html.length();
        if (length < 1 || length > 2147483647) {
            html = "";
        }
        return html;
    }

    public final void showAdIfNeeded(final Activity activity) {
        try {
            // An exception thrown while reading the flag is ignored, and the method carries on
            // with the checks below.
            if (AppState.initialized.get())
                return;
        } catch (Exception e) {}

        if (!adManager.isConsentGiven()) return;
        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) return;
        // InterstitialAd.load completes asynchronously, so on a first call this usually only
        // starts a load, and the next line returns.
        if (interstitialAd == null) loadInterstitial();
        if (interstitialAd == null) return;
        int currentOrientation = getResources().getConfiguration().orientation;
        // -9999 marks that no orientation has been recorded yet. The first call adopts the current
        // one.
        if (lastOrientation == -9999)
            lastOrientation = currentOrientation;
        // A call right after a rotation only records the new orientation, so rotating never shows
        // an ad.
        if (currentOrientation != lastOrientation) {
            lastOrientation = currentOrientation;
            return;
        }
        adCounter++;
        Log.d("app", "showAdIfNeeded: " + adCounter % 2);
        // Only odd counts show an ad, so the 1st, 3rd and 5th eligible calls show one and the
        // calls in between do not.
        if ((adCounter % 2) == 1) {
            try {
                interstitialAd.show(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate() {
        Log.d("APP", "onCreate() ********************");
        super.onCreate();
        appContext = getApplicationContext();
        Context ctx = this.getApplicationContext();
        // Reuses an existing MainEventHandler instead of replacing the shared instance.
        if (MainEventHandler.instance == null) MainEventHandler.instance = new MainEventHandler(ctx);
        adManager = MainEventHandler.instance;
        
        // initialize the app-open manager
        appOpenManager = new AppOpenManager(this);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // From API 33 (TIRAMISU), Android requires an explicit exported flag for receivers
        // registered at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        else
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // appName is still the static value from any earlier assignment here, because the config
        // is read further down.
        String preferencesName = "com.dordafen.travel." + appName;
        prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        localRate = prefs.getFloat("localRate", 1);
        deviceLanguage = Locale.getDefault().getLanguage();
        String jsonStr = "";
        try {
            InputStream is = this.getAssets().open("config.json");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(8192);
            byte[] b = new byte[8192];
            int br;
            while ((br = is.read(b)) != -1) {
                buffer.write(b, 0, br);
            }
            is.close();
            jsonStr = buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        int length = jsonStr.length();
        // An empty or unreadable asset becomes "{}", so the JSONObject parse below gets valid
        // JSON.
        if (length < 1 || length > 2147483647) {
            jsonStr = "{}";
        }
        try {
            config = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If "appname" is missing, appName becomes "" and none of the optional keys after it in
        // this block are read.
        try {
            appName = config.getString("appname");
            if (config.has("ads")) adsUnitId = config.getString("ads");
            if (config.has("banner")) bannerUnitId = config.getString("banner");
            if (config.has("reward")) rewardUnitId = config.getString("reward");
            if (config.has("interstitial_off") && config.getBoolean("interstitial_off")) adsUnitId = "";
            if (config.has("startup_ads")) startupAdsUnitId = config.getString("startup_ads");
            if (config.has("currency_name")) currencyName = config.getString("currency_name");
            // The currency conversion falls back to the configured currency name with a rate of 1
            // until preferences override it.
            currencyFrom = prefs.getString("curr_from", currencyName);
            currencyRate = prefs.getFloat("curr_k", 1f);
        } catch (JSONException e) {
            appName = "";
        }
        // Shares the parsed configuration with the metro module.
        MetroState.cachedJson = config;
        languages = new ArrayList();
        try {
            int i = 0;
            while (i < config.getJSONArray("langs").length()) {
                languages.add(config.getJSONArray("langs").getString(i));
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Guarantees updateLanguage always has at least "en" to match against.
        if (languages.size() == 0) languages.add("en");
        updateLanguage();
        checkUpdates();
        // The preference is turned into the value 2 when set and 0 otherwise.
        offlineMapPerf = prefs.getBoolean("offlineMapPerf", false) ? 2 : 0;
        picasso = new Picasso.Builder(appContext);
        ImageRequestHandler imageRequestHandler = new ImageRequestHandler();
        imageRequestHandler.context = appContext;
        picasso.addRequestHandler(imageRequestHandler);
        // Picasso allows its singleton to be set only once per process, so a second set throws
        // IllegalStateException, which is ignored.
        try {
            Picasso.setSingletonInstance(picasso.build());
        } catch (IllegalStateException e) {}
    	try {
            // a pending offline archive is handed to the download screen
            File offlineDbTar = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "offline.tar");
            if (offlineDbTar.exists()) {
                Intent mainIntent = new Intent(getBaseContext(), DownloadActivity.class);
                // A new task is required to start an activity from an application context.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The id -2 is passed as the download id for an archive that is already on disk.
                mainIntent.putExtra("extra_download_id", -2L);
                startActivity(mainIntent);
            }
        } catch (Exception ignored) {}
        // ensure interstitial is loaded at startup
        if (interstitialAd == null)
            loadInterstitial();
    }
}
