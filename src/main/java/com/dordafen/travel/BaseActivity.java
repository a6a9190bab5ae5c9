/*
 * Base class for the app's screens that applies the user's chosen language and theme. applyLocale
 * runs first from attachBaseContext to wrap the base context, then again in onCreate and onResume.
 * It resolves the saved or device language, keeps a validated short code in languageCode and
 * MyApplication.fallbackLanguage, and rebuilds the locale only when the language has changed. In
 * onResume a change restarts the activity chain. Two helpers fill the shared HTML article
 * template, and formatArticleHtml first converts bracket markup to spans and paragraphs.
 */
package com.dordafen.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.LocaleList;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    public String languageCode;
    public Locale locale;
    public MyApplication app;

    @Override
    public final void attachBaseContext(Context newBase) {
        if (newBase == null) {
            return;
        }
        // The base context is wrapped with the chosen locale before the superclass sees it, so
        // resources loaded later use that language.
        newBase = this.applyLocale(newBase, false);
        super.attachBaseContext(newBase);
        return;
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.app = (MyApplication)this.getApplicationContext();
        Window window = this.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this.getBaseContext(), R.color.colorPrimaryDark));

        // If the saved language matches what attachBaseContext already stored in currentLanguage,
        // this returns early, and languageCode keeps the short validated code computed before that
        // return.
        applyLocale(null, false);

        // Both the activity's and the application's resources are switched to currentLanguage, so
        // strings loaded through either context match.
        String languageToLoad  = this.currentLanguage;
        try {
            Resources res = this.getResources();
            Configuration config = res.getConfiguration();
            Locale locale = new Locale(languageToLoad );
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
            Context ctx = this.getApplicationContext();
            res = ctx.getResources();
            config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The database language is set from languageCode before super.onCreate, so content queried
        // while the activity builds is in that language.
        this.app.getDatabase().setLanguage(this.languageCode);

        super.onCreate(bundle);

        // update app theme based on selected app theme
        String theme = MyApplication.prefs.getString("theme", "0");

        // Theme "1" forces light, "2" forces dark, and any other value, including the default "0",
        // follows the system.
        if (theme.equals("1")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme.equals("2")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true means a language change made elsewhere, e.g. in settings, restarts the
        // activities when this screen comes back.
        applyLocale(null, true);
    }

    /**
     * Empty content skips all conversion, and the template is still returned with an empty body.
     */
    public final String formatArticleHtml(String content, boolean createSpoiler) {
        String body = "";
        if (content.length() > 0) {
            // insert a "read more" link after the first paragraph and wrap the rest
            // in a hidden block that ends with a hidden "read less" link
            if (createSpoiler) {
                String[] sContent = content.split("\n");
                // Content needs at least three lines. The "read more" link goes after the first
                // line, and everything after it sits in the hidden block closed by the "read less"
                // link.
                if (sContent.length > 2) {
                    ArrayList lines = new ArrayList<>(Arrays.asList(sContent));
                    lines.add(1, "<a id='show' href='#' style=''>" + this.getString(R.string.read_more) + " &gt</a><div id='more' style='display:none'>");
                    lines.add("</div><a id='hide' href='#' style='display:none'>" + this.getString(R.string.read_less) + "</a>");
                    content = TextUtils.join("\n", lines);
                }
            }

            // The named tags are replaced before the catch-all on the next step, which turns any
            // other single-character tag into a plain span. For example, "[s:Hi]" becomes "<span
            // style='font-weight:bold;'>Hi</span>".
            content = content.replaceAll("\\[s:", "<span style='font-weight:bold;'>");
            content = content.replaceAll("\\[b:", "<span style='color:#049cdb;'>");
            content = content.replaceAll("\\[g:", "<span style='color:#46a546;'>");
            content = content.replaceAll("\\[r:", "<span style='color:#9d261d;'>");
            content = content.replaceAll("\\[o:", "<span style='color:#f89406;'>");
            content = content.replaceAll("\\[h:", "<span style='font-size:19px;'>");

            content = content.replaceAll("\\[.:", "<span>");
            content = content.replaceAll("\\]", "</span>");
            // Each newline closes one paragraph and opens the next, and the empty pairs this
            // leaves behind are removed.
            content = content.replaceAll("\n", "</p><p>");
            content = content.replaceAll("<p></p>", "");
            body = content;
        }

        String template = app.loadTemplate();
        String textColor = this.getString(R.color.articleTextColor);
        // The color resource read as text includes an alpha byte, e.g. "#ff336699" becomes
        // "#336699" for the CSS.
        textColor = textColor.replace("#ff", "#");

        template = template.replace("{{content}}", body);
        template = template.replace("{{textColor}}", textColor);
        return template;
    }

    public final Context applyLocale(Context ctx, boolean restart) {
        String language = "";
        try {
            language = MyApplication.prefs.getString("lang", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context;
        if (ctx == null) {
            context = this.getBaseContext();
        } else {
            context = ctx;
        }

        try {
            if (language.length() == 0) {
                language = MyApplication.deviceLanguage;
            }
        } catch (Exception e) {
            e.printStackTrace();
            language = "en";
        }

        // Only the part before the first '-' or '_' is kept, lowercased, e.g. "pt-BR" becomes
        // "pt".
        languageCode = language.split("\\-")[0].toLowerCase();
        languageCode = languageCode.split("_")[0];
        // check if the language is among the locales of the app
        if (MyApplication.languages != null && MyApplication.languages.size() > 0) {
            if (!MyApplication.languages.contains(languageCode)) {
                languageCode = "en";
            }
        } else {
            String [] defaultLanguages = new String [] {"en", "ru"};
            if (!Arrays.asList(defaultLanguages).contains(languageCode)) {
                languageCode = "en";
            }
        }
        MyApplication.fallbackLanguage = languageCode;

        // This compares the raw language, not the trimmed code, so a change such as "pt" to
        // "pt-BR" still counts as a new language.
        if (language.equals(this.currentLanguage)) return context;

        // English is mapped to the en_GB locale, and every other language gets a locale with no
        // country.
        this.locale = language.equals("en") ? new Locale("en", "GB") : new Locale(language);

        Locale.setDefault(this.locale);

        Configuration config = new Configuration();

        // On API 26 and above both blocks run, so the context is derived twice, the second time
        // from the first result.
        if (Build.VERSION.SDK_INT >= 26) {
            config.setLocales(new LocaleList(this.locale));

            context = context.createConfigurationContext(config);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocale(this.locale);
            context = context.createConfigurationContext(config);
        } else {
            config.setLocale(this.locale);
            context = context.createConfigurationContext(config);
        }

        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        this.currentLanguage = language;
        // After a real change, languageCode holds the full raw language instead of the trimmed
        // code.
        languageCode = language;

        // restart activity to apply changes
        if (restart) {
            // This activity and each parent up the chain is restarted and finished, and then the
            // launcher intent is started with CLEAR_TOP.
            for(Activity a = this; a != null; a = a.getParent()) {
                Intent intent = new Intent(a, a.getClass());
                a.startActivity(intent);
                a.finish();
            }
            Intent intent = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            this.startActivity(intent);
        }

        return context;
    }

    /**
     * Starts empty, so the first applyLocale call always counts as a change.
     */
    public String currentLanguage = "";

    /**
     * Fills the same template as formatArticleHtml, but inserts the content as given, with no
     * markup conversion.
     */
    public final String wrapArticleHtml(String content) {
        String template = this.app.loadTemplate();
        String textColor = this.getString(R.color.articleTextColor);
        textColor = textColor.replace("#ff", "#");
        template = template.replace("{{content}}", content);
        template = template.replace("{{textColor}}", textColor);
        return template;
    }
}
