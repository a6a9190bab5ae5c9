/*
 * Dialog click listener that calls the phone number stored under "phone" in the article's JSON,
 * starting an ACTION_CALL intent from the Article activity once the CALL_PHONE permission is held.
 */
package com.dordafen.travel;

import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONException;

public final class CallDialogListener implements DialogInterface.OnClickListener {
    public final Article article;

    public CallDialogListener(Article activity){
        this.article = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        Article activity = this.article;
        try {
            // Without the permission this click only requests it and returns, so no call is placed
            // this time.
            if (ContextCompat.checkSelfPermission(activity.activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 1246);
                return;
            }

            // A missing "phone" key throws JSONException, which is printed and skips the call.
            callIntent.setData(Uri.parse("tel:" + activity.article.getString("phone")));
            activity.startActivity(callIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
