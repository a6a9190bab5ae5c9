/*
 * Handles clicks on the settings screen's action rows, with the mode passed by SettingsFragment
 * choosing the action: 0 opens the rating dialog, 1 composes a feedback email with a device
 * report, 2 runs the consent-form flow, 3 opens the currency selector, and any other value returns
 * a premium result and closes the activity. The branches read shared state from static fields of
 * SettingsActivity and MyApplication, so those must be set before a click arrives.
 */
package com.dordafen.travel;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.util.Log;

import app.ui.AppData;

import com.dordafen.currencyconverter.CurrencySelector;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    /**
     * Fixed at construction; values above 3 all take the premium branch.
     */
    public final int mode;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.mode = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                int defaultIndex = RateDialogFragment.DEFAULT_INDEX;
                Context context = SettingsActivity.activity;
                FragmentManager fragmentManager = SettingsActivity.fragmentManager;
                // The rating counters live in their own APP_RATER preferences file, apart from the
                // app's main preferences.
                SharedPreferences sharedPreferences = context.getSharedPreferences("APP_RATER", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                long currentTimeMillis = System.currentTimeMillis();
                // A stored LAST_PROMPT of 0 means no prompt time has been recorded yet.
                if (sharedPreferences.getLong("LAST_PROMPT", 0) == 0) {
                    edit.putLong("LAST_PROMPT", currentTimeMillis);
                }
                if (!sharedPreferences.getBoolean("DISABLED", false)) {
                    edit.putInt("LAUNCHES", sharedPreferences.getInt("LAUNCHES", 0) + 1);
                }
                // All puts go to one editor and later puts to the same key replace earlier ones,
                // so this single commit always leaves LAUNCHES at 0 and LAST_PROMPT at the current
                // time, whatever the two steps above wrote.
                edit.putInt("LAUNCHES", 0).putLong("LAST_PROMPT", System.currentTimeMillis()).commit();
                // Shown with a null tag through the FragmentManager kept statically on
                // SettingsActivity.
                new RateDialogFragment().show(fragmentManager, null);
                break;
            case 1:
                Activity activity = this.fragment.getActivity();
                SettingsActivity instance = SettingsActivity.instance;
                String scheme = "mailto";
                String appInfo = "";
                // If the package lookup fails, appInfo stays empty and the report simply starts
                // with the OS line.
                try {
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 128);
                    appInfo = appInfo + "\n APP Package Name: " + activity.getPackageName();
                    appInfo = appInfo + "\n APP Version Name: " + packageInfo.versionName;
                    appInfo = appInfo + "\n APP Version Code: " + packageInfo.versionCode;
                    appInfo = appInfo + "\n";
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Each step appends one "\n Label: value" line to the previous text, for example
                // "\n OS API Level: 30 (11)", ending with the screen height.
                StringBuilder osBuilder = new StringBuilder();
                osBuilder.append(appInfo);
                osBuilder.append("\n OS API Level: ");
                osBuilder.append(Build.VERSION.SDK);
                osBuilder.append(" (");
                osBuilder.append(Build.VERSION.RELEASE);
                osBuilder.append(")");
                String osInfo = osBuilder.toString();
                StringBuilder deviceBuilder = new StringBuilder();
                deviceBuilder.append(osInfo);
                deviceBuilder.append("\n Device: ");
                deviceBuilder.append(Build.DEVICE);
                String deviceInfo = deviceBuilder.toString();
                StringBuilder modelBuilder = new StringBuilder();
                modelBuilder.append(deviceInfo);
                modelBuilder.append("\n Model: ");
                modelBuilder.append(Build.MODEL);
                modelBuilder.append(" (");
                modelBuilder.append(Build.PRODUCT);
                modelBuilder.append(")");
                String modelInfo = modelBuilder.toString();
                StringBuilder manufacturerBuilder = new StringBuilder();
                manufacturerBuilder.append(modelInfo);
                manufacturerBuilder.append("\n Manufacturer: ");
                manufacturerBuilder.append(Build.MANUFACTURER);
                String manufacturerInfo = manufacturerBuilder.toString();
                StringBuilder widthBuilder = new StringBuilder();
                widthBuilder.append(manufacturerInfo);
                widthBuilder.append("\n screenWidth: ");
                widthBuilder.append(activity.getWindow().getWindowManager().getDefaultDisplay().getWidth());
                String widthInfo = widthBuilder.toString();
                StringBuilder heightBuilder = new StringBuilder();
                heightBuilder.append(widthInfo);
                heightBuilder.append("\n screenHeigth: ");
                heightBuilder.append(activity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
                String deviceReport = heightBuilder.toString();
                // A SENDTO intent with a mailto URI, so only apps that handle mailto links are
                // offered in the chooser.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts(scheme, "feedback@mail.example", null));
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                StringBuilder bodyBuilder = new StringBuilder();
                // Blank lines come first so the user types above the marker, and the device report
                // follows beneath it.
                bodyBuilder.append("\n\n\n\n\n\n*** DO NOT DELETE ***\n\n");
                bodyBuilder.append(deviceReport);
                intent.putExtra("android.intent.extra.TEXT", bodyBuilder.toString());
                this.fragment.startActivity(Intent.createChooser(intent, "Send email..."));
                break;
            case 2:
                SettingsActivity settingsActivity = SettingsActivity.instance;
                MainEventHandler consentManager = MyApplication.adManager;
                Activity formActivity = this.fragment.getActivity();
                EmptyConsentCallback dismissedListener = new EmptyConsentCallback();
                consentManager.getClass();
                // The form manager and, below, the consent information are both fetched through
                // p5.c_2.d for this activity.
                p5.l_2 formManager = (p5.l_2) ((p5.r0_2) p5.c_2.d(formActivity).f).a_4();
                formManager.getClass();
                p5.b0_2.a();
                p5.u0_2 consentInformation = (p5.u0_2) ((p5.r0_2) p5.c_2.d(formActivity).l).a_4();
                // Every exit path that does not show a form posts a p5.j_2 with a different code
                // (0 to 3) to the dismiss listener; EmptyConsentCallback ignores them all.
                if (consentInformation == null) {
                    p5.b0_2.a.post(new p5.j_2(dismissedListener, 0));
                } else {
                    // True when the object reached through c.c already holds a value.
                    boolean loaded = consentInformation.c.c.get() != null;
                    d7.d_2 notRequired = d7.d_2.NOT_REQUIRED;
                    // Not loaded while consent is still needed: code 1 is posted, and a retry of
                    // the information request may follow.
                    if (!loaded && consentInformation.a() != notRequired) {
                        p5.b0_2.a.post(new p5.j_2(dismissedListener, 1));
                        boolean updateCalled;
                        // The flag is read under the lock held in consentInformation.d.
                        synchronized (consentInformation.d) {
                            updateCalled = consentInformation.f;
                        }
                        // Retry the consent info request only if no retry is already running
                        if (updateCalled && !consentInformation.d()) {
                            // b(true) runs before the request is handed to the loader's executor,
                            // with listeners that report success or failure back to
                            // consentInformation.
                            consentInformation.b(true);
                            d7.e_2 parameters = consentInformation.h;
                            app.core.RetrySuccessListener successListener = new app.core.RetrySuccessListener(21, consentInformation);
                            app.core.MapClickOrFailureListener failureListener = new app.core.MapClickOrFailureListener(23, consentInformation);
                            b2.k_2 loader = consentInformation.b;
                            loader.getClass();
                            j0.n1_2 task = new j0.n1_2(loader, formActivity, parameters, successListener, failureListener, 3, 0);
                            ((Executor) loader.r).execute(task);
                        } else {
                            Log.w("UserMessagingPlatform",
                                    "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInformation.c()
                                    + ", retryRequestIsInProgress=" + consentInformation.d());
                        }
                    } else if (consentInformation.a() == notRequired) {
                        // Nothing needs to be shown, so only code 2 is posted.
                        p5.b0_2.a.post(new p5.j_2(dismissedListener, 2));
                    } else {
                        // Loaded and still needed: the form kept in formManager.d is shown if
                        // present, and code 3 is posted if it is absent.
                        p5.h_2 form = (p5.h_2) formManager.d.get();
                        if (form == null) {
                            p5.b0_2.a.post(new p5.j_2(dismissedListener, 3));
                        } else {
                            form.a(formActivity, dismissedListener);
                            p4.a_2 afterShow = new p4.a_2(4, formManager);
                            // After the form has been handed the activity, follow-up work runs on
                            // the form manager's executor.
                            formManager.b.execute(afterShow);
                        }
                    }
                }
                break;
            case 3:
                try {
                    // The shared AppData singleton is given the app's preferences and device
                    // language before the selector activity starts.
                    AppData appData = AppData.getInstance();
                    appData.prefs = MyApplication.prefs;
                    appData.prefsEditor = MyApplication.prefsEditor;
                    appData.defaultLang = MyApplication.deviceLanguage;
                    SettingsActivity.application.getApplicationContext();
                    AppData.getInstance().getClass();
                    // Both stored values must be present for AppData.strings to be rebuilt; if
                    // either is null the previous strings stay in place.
                    String dataX = SettingsActivity.application.getDatabase().readDataValue("x");
                    String dataC = SettingsActivity.application.getDatabase().readDataValue("c");
                    if (!(dataX == null || dataC == null)) {
                        AppData.strings = new JSONObject();
                        // Each value is parsed as JSON, so malformed data throws here, lands in
                        // the catch, and the selector is not opened.
                        AppData.strings.put("x", new JSONObject(dataX));
                        AppData.strings.put("c", new JSONObject(dataC));
                    }
                    // Reset before launch, presumably so the selector sets up again with the data
                    // above.
                    AppData.initialized = false;
                    // Started for a result with request code 0, so the answer comes back to this
                    // fragment.
                    this.fragment.startActivityForResult(new Intent(SettingsActivity.instance, CurrencySelector.class), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", "premium");
                // -1 is Activity.RESULT_OK; the extra "result" = "premium" tells whoever started
                // the settings activity what was chosen, and finish() then returns to it.
                this.fragment.getActivity().setResult(-1, resultIntent);
                this.fragment.getActivity().finish();
                break;
        }
        // Every branch reports the click as handled, including the premium branch that closes the
        // activity.
        return true;
    }
}
