// Stand-in for Play Billing's logging and response helpers (R8 name): a/c read a response bundle, b an activity result, d/e/f log.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class r_2 {
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A code stored as something other than an int also gives 0 here, whereas Play Billing
        // logs it and returns 6.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static u2.g_2 b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return new u2.g_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new u2.g_2(a(extras, tag), c(extras, tag));
    }

    public static String c(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }

    public static void d(String tag, String message) {
        Log.v(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
