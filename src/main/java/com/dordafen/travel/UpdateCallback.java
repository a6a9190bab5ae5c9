/*
 * Receives the outcome of an update download from Volley. Either outcome clears the application's
 * updateInProgress flag. A success passes the JSON result to a new worker thread, and a failure
 * saves an update time of one millisecond after the Unix epoch.
 */
package com.dordafen.travel;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public final class UpdateCallback implements Response.ErrorListener, Response.Listener
{
    public final MyApplication app;
    public UpdateCallback(MyApplication application)
    {
        this.app = application;
    }
    @Override
    public void onResponse(Object rObject)
    {
        JSONObject result = (JSONObject) rObject;
        Log.d("UPD", "Download done");
        // The flag is cleared before the worker thread starts, not when it finishes.
        app.updateInProgress = false;
        // the downloaded data is handled on a worker thread
        Thread thread = new Thread(new androidx.appcompat.widget.j_2(this, 21, result), "worker-thread");
        thread.start();
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        app.updateInProgress = false;
        Date d = new Date();
        // A time of 1 is one millisecond after the Unix epoch, earlier than any real update time.
        d.setTime(1);

        MyApplication.saveUpdateTime(MyApplication.prefs, d, TimeZone.getDefault());
    }
}
