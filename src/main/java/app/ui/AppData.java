/*
 * Holds app-wide state in static fields: the loaded strings JSON, language settings, shared
 * preferences and their editor, plus a lazily created singleton that carries the favourite
 * currency set. Helpers format amounts for display, hash strings to hex MD5, and pick a JSON
 * entry's name in the current language. prefs, prefsEditor, defaultLang and strings are read
 * directly, so they must be assigned before languageKey, localizedName or saveFavorites is called.
 */
package app.ui;

import android.content.SharedPreferences;

import java.util.Set;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppData {
   public static JSONObject strings;
   public static String languageCode;
   public static boolean initialized;
   public static SharedPreferences prefs;
   public static SharedPreferences.Editor prefsEditor;
   public static String defaultLang;
   public static AppData instance;
   public String value;
   public HashSet favorites;
   /** The local currency code from config "currency_name". */
   public static String currencyName;

   // The picker's favourite currency codes, kept in the prefs under "curr_favorites"
   public static HashSet loadFavorites() {
      // A null prefs or a missing key both give an empty set. The result is a new HashSet, so
      // callers can change it without touching the stored set.
      Set saved = prefs == null ? null : prefs.getStringSet("curr_favorites", null);
      return saved == null ? new HashSet() : new HashSet(saved);
   }

   public static void saveFavorites() {
      // Stores a copy of the singleton's favourites and commits synchronously, so the value is
      // written when this returns.
      prefsEditor.putStringSet("curr_favorites", new HashSet(getInstance().favorites));
      prefsEditor.commit();
   }

   // Formats the number with at least two decimals and groups the integer digits by three
   public static String formatNumber(double number) {
      int decimals = 0;
      double scaled;
      // Counts how many times the value must be multiplied by 10 to exceed 100, capped at 8. A
      // zero or negative value never exceeds 100, so it runs all 8 steps.
      for (scaled = number; decimals < 8 && !(scaled > 100.0D); scaled *= 10.0D, decimals++) {
      }

      // Decimals are the larger of 2 and the count when the scaled value is at least 1, otherwise
      // 2. Example: 0.05 scales to 500 after 4 steps, giving "%1.4f" and "0.0500". 1234.5 needs no
      // step, giving "1234.50" and, after grouping, "1 234.50". Negatives always end below 1 and
      // get 2 decimals.
      String pattern = "%1." + (!(scaled < 1.0D) ? decimals < 2 ? 2 : decimals : 2) + "f";
      String s = String.format(Locale.US, pattern, Double.valueOf(number)).replace(",", ".").replace(",", ".");
      StringTokenizer st = new StringTokenizer(s, ".");
      int countTokens = st.countTokens();
      String result = "";
      String fraction;
      if (countTokens > 1) {
         s = st.nextToken();
         fraction = st.nextToken();
      } else {
         fraction = "";
      }

      int n = s.length() - 1;
      if (s.charAt(s.length() - 1) == '.') {
         --n;
         result = ".";
      }

      int groupSize = 0;
      for (; n >= 0; --n) {
         // A minus sign joins its digits without a space.
         if (groupSize == 3 && s.charAt(n) != '-') {
            result = " " + result;
            groupSize = 0;
         }

         result = s.charAt(n) + result;
         ++groupSize;
      }

      if (fraction.length() > 0) {
         result = result + "." + fraction;
      }

      // Zero formats as "0.00" and is returned as "0".
      return result.equals("0.00") ? "0" : result;
   }

   public static AppData getInstance() {
      if (instance == null) {
         // A new instance starts with favorites and value null.
         instance = new AppData();
      }

      return instance;
   }

   public static String md5(String s) {
      byte[] md5 = null;

      try {
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.reset();
         // getBytes uses the platform default charset, so the digest of non-ASCII input depends on
         // it.
         digest.update(s.getBytes());
         md5 = digest.digest();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }

      // Each of the 16 digest bytes becomes two lowercase hex digits, high nibble first, so the
      // result is 32 characters. It is null only when MD5 is unavailable.
      StringBuilder hex = new StringBuilder(md5.length << 1);

      for(int i = 0; i < md5.length; ++i) {
         StringBuilder digit = new StringBuilder();
         digit.append("");
         digit.append(Character.forDigit((md5[i] & 240) >> 4, 16));
         hex.append(digit.toString());
         digit = new StringBuilder();
         digit.append("");
         digit.append(Character.forDigit(md5[i] & 15, 16));
         hex.append(digit.toString());
      }

      return hex.toString();
   }

   // Name in the chosen language, falling back to "name_en" and then "name"
   public static String localizedName(JSONObject j) {
      String name;
      try {
         // A missing key for the current language is caught and treated as empty, so the lookup
         // falls through to "name_en" and then "name". If all three are missing, the result is the
         // empty string.
         name = j.getString(languageKey());
      } catch (JSONException e) {
         e.printStackTrace();
         name = "";
      }

      if (name.length() == 0) {
         try {
            name = j.getString("name_en");
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      if (name.length() == 0) {
         try {
            name = j.getString("name");
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return name;
   }

   public static String languageKey() {
      String lang = prefs.getString("lang", "");
      if (lang.length() == 0) {
         // An unset or empty preference falls back to defaultLang, which must then be non-null.
         lang = defaultLang;
      }

      // "ru" maps to the plain "name" key. Every other language uses "name_" plus its code; for
      // example, "de" gives "name_de".
      if (lang.equals("ru")) {
         return "name";
      }

      return "name_".concat(lang);
   }
}
