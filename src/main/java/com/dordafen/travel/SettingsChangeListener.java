/*
 * Reacts to changes of the settings switches and lists, with the mode passed by SettingsFragment
 * choosing the preference: 0 is the offline map switch, 1 the language list, 2 the theme list, 3
 * the Fahrenheit switch, and any other value the miles switch. Each branch writes the new value
 * through MyApplication.prefsEditor and commits it; some also update static state in MyApplication
 * or apply the theme. The returned boolean tells the preference framework whether to accept the
 * new value.
 */
package com.dordafen.travel;

import androidx.appcompat.app.AppCompatDelegate;
import android.content.Intent;
import android.preference.Preference;

public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    /**
     * Fixed at construction; values above 3 all fall to the default branch, which writes dist_mi.
     */
    public final int mode;

    public SettingsChangeListener(SettingsFragment settingsFragment, int i) {
        this.mode = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Set in every branch; false only when the offline map is switched on but no map is
        // present.
        boolean result;
        switch (this.mode) {
            case 0: {
                if (((Boolean) obj).booleanValue()) {
                    // Set to 2 before checking for a map, so it is already 2 even when the
                    // download screen is opened and the switch refused.
                    MyApplication.offlineMapPerf = 2;
                    SettingsActivity.application.getClass();
                    // With no offline map yet, the download screen opens and false is returned, so
                    // the switch stays off and nothing is stored.
                    if (!MyApplication.hasOfflineMap()) {
                        Intent intent = new Intent(SettingsActivity.instance, DownloadActivity.class);
                        SettingsActivity.instance.startActivity(intent);
                        result = false;
                        break;
                    } else {
                        MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                        MyApplication.prefsEditor.putBoolean("offlineMapPerf", ((Boolean) obj).booleanValue());
                        MyApplication appForCommit = (MyApplication) this.fragment.getActivity().getApplicationContext();
                        MyApplication.prefsEditor.commit();
                        result = true;
                        break;
                    }
                } else {
                    // Switching off needs no check: the flag becomes 0 and false is stored.
                    MyApplication.offlineMapPerf = 0;
                    MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                    MyApplication.prefsEditor.putBoolean("offlineMapPerf", ((Boolean) obj).booleanValue());
                    MyApplication appForCommit = (MyApplication) this.fragment.getActivity().getApplicationContext();
                    MyApplication.prefsEditor.commit();
                    result = true;
                    break;
                }
            }
            case 1: {
                MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                String value = obj.toString();
                app.getClass();
                MyApplication.prefsEditor.putString("lang", value);
                MyApplication.prefsEditor.commit();
                // The language is stored, updateLanguage() runs, and the same value is stored again.
                // The database then receives MyApplication.language as it stands after that call.
                MyApplication.updateLanguage();
                // Written again after updateLanguage(), so the stored value is the chosen one
                // whatever that call does to the preferences.
                MyApplication.prefsEditor.putString("lang", value);
                MyApplication.prefsEditor.commit();
                app.getDatabase().setLanguage(MyApplication.language);
                ((SettingsActivity) this.fragment.getActivity()).onResume();
                result = true;
                break;
            }
            case 2: {
                MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                MyApplication.prefsEditor.putString("theme", obj.toString());
                MyApplication appForCommit = (MyApplication) this.fragment.getActivity().getApplicationContext();
                MyApplication.prefsEditor.commit();
                MyApplication appForRead = (MyApplication) this.fragment.getActivity().getApplicationContext();
                // Read back right after the commit, so it equals obj.toString(); the "0" default
                // only applies if the key is missing.
                String string = MyApplication.prefs.getString("theme", "0");
                // "1" selects light mode, "2" dark mode, and any other value, including "0",
                // follows the system setting; for example "2" reaches MODE_NIGHT_YES.
                if (!string.equals("1")) {
                    if (!string.equals("2")) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        result = true;
                        break;
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        result = true;
                        break;
                    }
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    result = true;
                    break;
                }
            }
            case 3: {
                MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                // obj comes from a SwitchPreference, so it is a Boolean and the cast holds; the
                // same holds for the default branch.
                MyApplication.prefsEditor.putBoolean("temp_f", ((Boolean) obj).booleanValue());
                MyApplication appForCommit = (MyApplication) this.fragment.getActivity().getApplicationContext();
                MyApplication.prefsEditor.commit();
                result = true;
                break;
            }
            default: {
                MyApplication app = (MyApplication) this.fragment.getActivity().getApplicationContext();
                MyApplication.prefsEditor.putBoolean("dist_mi", ((Boolean) obj).booleanValue());
                MyApplication appForCommit = (MyApplication) this.fragment.getActivity().getApplicationContext();
                MyApplication.prefsEditor.commit();
                result = true;
                break;
            }
        }
        return result;
    }
}
