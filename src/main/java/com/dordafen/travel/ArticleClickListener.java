/*
 * Handles taps on an article screen's phone button and comments button, chosen by action. Action 0
 * shows a confirmation dialog that holds the article's "phone" value, with a CallDialogListener on
 * its positive button. It then requests the CALL_PHONE permission with request code 1246 when the
 * permission is not yet granted. Any other action starts ArticleComments with the article's title
 * and id as extras.
 */
package com.dordafen.travel;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;

import com.dordafen.travel.seoul.R;
import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;

public final class ArticleClickListener implements View.OnClickListener {
    // 0: call the article's phone number, otherwise open the comments
    public final int action;
    public final Article article;

    public ArticleClickListener(Article article, int action) {
        this.action = action;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Article article = this.article;
        switch (action) {
            case 0:
                article.getClass();
                try {
                    // A missing "phone" key throws before the dialog is shown, but the permission
                    // check below still runs.
                    AlertDialog.Builder builder = new AlertDialog.Builder(article);
                    builder.setTitle(article.getString(R.string.phone_call));
                    builder.setMessage(article.article.getString("phone"));
                    builder.setIcon(android.R.drawable.ic_dialog_dialer);
                    CallDialogListener listener = new CallDialogListener(article);
                    builder.setPositiveButton(android.R.string.yes, listener);
                    // The negative button has no listener, so it only closes the dialog.
                    builder.setNegativeButton(android.R.string.no, null);
                    builder.create().show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (ContextCompat.checkSelfPermission(article.activity, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(article, new String[]{"android.permission.CALL_PHONE"}, 1246);
                    return;
                }
                return;
            default:
                article.getClass();
                Intent intent = new Intent(article, ArticleComments.class);
                article.app2.getClass();
                // Both extras come from the static MyApplication.getLocalizedString, which reads
                // the article JSON.
                intent.putExtra("title", MyApplication.getLocalizedString("title", article.article));
                article.app2.getClass();
                intent.putExtra("id", MyApplication.getLocalizedString("id", article.article));
                article.startActivity(intent);
                return;
        }
    }
}
