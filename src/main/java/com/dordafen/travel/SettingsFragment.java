/*
 * Builds the settings screen from R.xml.pref_settings and attaches a SettingsChangeListener or
 * SettingsClickListener to each row, with the mode number tying each row to its branch in those
 * listeners. Rows that do not apply are removed: the consent row unless consent is required, and
 * the premium row once it has been bought. onResume reloads the selected currency and its rate
 * from the database and writes both back to the preferences.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.dordafen.travel.seoul.R;

import org.json.JSONObject;

public final class SettingsFragment extends PreferenceFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The preferences must be inflated before findPreference can return the rows that follow.
        addPreferencesFromResource(R.xml.pref_settings);
        ((ListPreference) findPreference("langPref")).setOnPreferenceChangeListener(new SettingsChangeListener(this, 1));
        ((ListPreference) findPreference("themePerf")).setOnPreferenceChangeListener(new SettingsChangeListener(this, 2));
        ((SwitchPreference) findPreference("temp_f")).setOnPreferenceChangeListener(new SettingsChangeListener(this, 3));
        ((SwitchPreference) findPreference("dist_mi")).setOnPreferenceChangeListener(new SettingsChangeListener(this, 4));
        // Click listeners: mode 0 rate, 1 contact, 2 consent, 3 currency, 4 premium; the numbers
        // must match the switch in SettingsClickListener.
        findPreference("rateAppPref").setOnPreferenceClickListener(new SettingsClickListener(this, 0));
        findPreference("contactUsPref").setOnPreferenceClickListener(new SettingsClickListener(this, 1));
        Preference gdprPreference = findPreference("gdprPref");
        gdprPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 2));
        SettingsActivity settingsActivity = SettingsActivity.instance;
        boolean required = false;
        // The consent row is kept only when the owner of MyApplication.adManager reports
        // d7.d_2.REQUIRED; any other state removes it.
        if (((p5.u0_2) MyApplication.adManager.owner).a() == d7.d_2.REQUIRED) {
            required = true;
        }
        if (!required) {
            getPreferenceScreen().removePreference(gdprPreference);
        }
        findPreference("policyPref").setOnPreferenceClickListener(new PolicyClickListener());
        Preference currencyPreference = findPreference("currPref");
        String summary = MyApplication.currencyFrom;
        // An empty currencyFrom means no currency was picked, so the summary shows the localized
        // "automatic" text instead of a blank.
        if (summary.length() == 0) {
            summary = getString(R.string.settings_automatic);
        }
        currencyPreference.setSummary(summary);
        currencyPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        Preference premiumPreference = findPreference("premiumPref");
        premiumPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 4));
        // Once the remove-ads purchase is recorded the premium row is removed, though it already
        // has its listener.
        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            getPreferenceScreen().removePreference(premiumPreference);
        }
        ((SwitchPreference) findPreference("offlineMapPerf")).setOnPreferenceChangeListener(new SettingsChangeListener(this, 0));
    }

    @Override
    public final void onResume() {
        Preference currencyPreference = findPreference("currPref");
        // Falls back to MyApplication.currencyName when no currency has been stored, so the
        // summary always shows a code here.
        MyApplication.currencyFrom = MyApplication.prefs.getString("curr_from", MyApplication.currencyName);
        currencyPreference.setSummary(MyApplication.currencyFrom);
        try {
            // The stored "x" value is expected to be a JSON object keyed by currency code, each
            // entry holding a "rate".
            JSONObject rates = new JSONObject(SettingsActivity.application.getDatabase().readDataValue("x"));
            // For example {"EUR":{"rate":0.92}} with currencyFrom "EUR" gives currencyRate 0.92,
            // and curr_k below becomes 0.92f.
            MyApplication.currencyRate = rates.getJSONObject(MyApplication.currencyFrom).getDouble("rate");
        } catch (Exception e) {
            // When the data is missing or has no entry for the currency, currencyRate keeps its
            // previous value and that value is saved below.
            e.printStackTrace();
        }
        SettingsActivity settingsActivity = SettingsActivity.instance;
        MyApplication.prefsEditor.putString("curr_from", MyApplication.currencyFrom);
        MyApplication.prefsEditor.putFloat("curr_k", (float) MyApplication.currencyRate);
        // apply() writes in the background, unlike the commit() calls in the listeners.
        MyApplication.prefsEditor.apply();
        super.onResume();
    }
}
