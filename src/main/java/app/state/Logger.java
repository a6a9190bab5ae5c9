/*
 * Writes messages to Android's log, where each level method prints only when the stored threshold
 * is at or below its priority: debug 3, info 4, warn 5, error 6. getInstance lazily builds one
 * shared logger at threshold 3, so all four methods print through it. tagFor builds prefixed tag
 * strings for callers. The same object also serves as fp0 and u8.m_2 through g and l_4, which
 * branch on that same level field.
 */
package app.state;

import android.util.Log;

import com.google.android.gms.internal.ads.fp0;
import com.google.android.gms.internal.ads.hm1;

import java.util.LinkedHashSet;
import java.util.TreeMap;

public final class Logger implements fp0, u8.m_2 {
   public static Logger instance;
   public int level;

   public Logger(int level) {
      this.level = level;
   }

   /**
    * Synchronized, so concurrent first calls through this method create one instance, and later
    * calls return it.
    */
   public static synchronized Logger getInstance() {
      if (Logger.instance == null) {
         Logger.instance = new Logger(3);
      }

      return Logger.instance;
   }

   // Prefixes the tag with "WM-" and keeps at most 20 characters of it
   public static String tagFor(String tag) {
      int length = tag.length();
      StringBuilder builder = new StringBuilder(23);
      builder.append("WM-");
      String part;
      // Example: a 25-character tag keeps its first 20 characters, giving 23 characters in total,
      // which is the builder's initial capacity; shorter tags are kept whole.
      if (length >= 20) {
         part = tag.substring(0, 20);
      } else {
         part = tag;
      }

      builder.append(part);
      return builder.toString();
   }

   public void debug(String tag, String message, Throwable... throwables) {
      if (this.level <= 3) {
         // Only the first throwable is passed on and any further ones are ignored; an empty array
         // logs the message alone. The other three level methods follow the same rule.
         if (throwables.length >= 1) {
            Log.d(tag, message, throwables[0]);
         } else {
            Log.d(tag, message);
         }
      }
   }

   public void error(String tag, String message, Throwable... throwables) {
      if (this.level <= 6) {
         if (throwables.length >= 1) {
            Log.e(tag, message, throwables[0]);
         } else {
            Log.e(tag, message);
         }
      }
   }

   public void info(String tag, String message, Throwable... throwables) {
      if (this.level <= 4) {
         if (throwables.length >= 1) {
            Log.i(tag, message, throwables[0]);
         } else {
            Log.i(tag, message);
         }
      }
   }

   public void warn(String tag, String message, Throwable... throwables) {
      if (this.level <= 5) {
         if (throwables.length >= 1) {
            Log.w(tag, message, throwables[0]);
         } else {
            Log.w(tag, message);
         }
      }
   }

   @Override
	public Object g() {
   // Level 0 yields a new TreeMap and every other level yields a new LinkedHashSet, with a fresh
   // object on each call.
   switch(this.level){
   case 0:
   return new TreeMap();
   default:
   return new LinkedHashSet();
}
   }

   @Override
	public void l_4(Object value) {
   switch(this.level) {
case 0:
   hm1 first = (hm1)value;
   return;
case 1:
   hm1 second = (hm1)value;
   return;
default:
   hm1 other = (hm1)value;
   break;
}
   }

   // The resulting level is 1 when kind is 1, otherwise 0
   public Logger(int kind, int unused) {
      // With the level at 0 or 1, every log method prints, and g returns a TreeMap unless kind is
      // 1.
      this(kind == 1 ? 1 : 0);
   }
}
