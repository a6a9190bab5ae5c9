/*
 * Base activity that switches its resources to the language stored under the "lang" preference, or
 * to AppData.defaultLang when that is unset. attachBaseContext wraps the starting context in a
 * localized one. onCreate also pushes the locale into the activity's and the application's
 * resource configuration. onResume checks again and restarts the activity stack when the language
 * has changed since it was applied. appliedLang records the last applied language, so repeated
 * calls with an unchanged language do nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class LocalizedActivity extends AppCompatActivity {
   public AppData settings;
   public String activeLang;
   /**
    * Starts empty, so the first applyLocale call with a non-empty language applies it.
    */
   public String appliedLang = "";

   @Override
   public final void attachBaseContext(Context base) {
      // AppData.prefs must already be set here, because this runs before onCreate.
      super.attachBaseContext(this.applyLocale(base, false));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.settings = AppData.getInstance();
      // Returns early when attachBaseContext already applied the same language, only refreshing
      // activeLang.
      this.applyLocale((Context)null, false);
      String lang = this.appliedLang;
      try {
         // Update failures are printed and ignored, leaving the previous configuration in place.
         Resources resources = this.getResources();
         Configuration configuration = resources.getConfiguration();
         Locale locale = new Locale(lang);
         configuration.setLocale(locale);
         resources.updateConfiguration(configuration, resources.getDisplayMetrics());
         Resources appResources = this.getApplicationContext().getResources();
         Configuration appConfiguration = appResources.getConfiguration();
         appConfiguration.setLocale(locale);
         appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // Resets the title from the manifest label so it resolves in the new locale; a zero label
         // keeps the current title.
         int labelRes = this.getPackageManager().getActivityInfo(this.getComponentName(), 128).labelRes;
         if (labelRes != 0) {
            this.setTitle(labelRes);
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      this.applyLocale((Context)null, true);
   }

   public final Context applyLocale(Context context, boolean restart) {
      String lang = AppData.prefs.getString("lang", "");
      if (context == null) {
         context = this.getBaseContext();
      }

      if (lang.length() == 0) {
         lang = AppData.defaultLang;
      }

      this.activeLang = lang;
      // Example: a stored "" with defaultLang "en" gives "en"; if appliedLang is already "en", the
      // given context comes back untouched.
      if (lang.equals(this.appliedLang)) {
         return context;
      }

      Locale locale = new Locale(lang);
      // Also sets the process-wide default Locale, which affects locale-aware formatting
      // elsewhere.
      Locale.setDefault(locale);
      Configuration configuration = new Configuration();
      Context localized;
      if (Build.VERSION.SDK_INT >= 24) {
         configuration.setLocale(locale);
         localized = context.createConfigurationContext(configuration);
      } else {
         configuration.setLocale(locale);
         localized = context.createConfigurationContext(configuration);
      }

      Resources resources = localized.getResources();
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
      this.appliedLang = lang;
      this.activeLang = lang;
      if (restart) {
         // Restart this activity and its parents, then relaunch the app
         Activity current = this;

         // Each level starts a fresh copy of its own class and finishes itself; the loop ends when
         // getParent returns null.
         while (current != null) {
            current.startActivity(new Intent(current, current.getClass()));
            current.finish();
            current = current.getParent();
         }

         // The launch intent is used without a null check, so the package must declare a launcher
         // activity.
         Intent launchIntent = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());
         launchIntent.addFlags(67108864);
         this.startActivity(launchIntent);
      }

      return localized;
   }
}
