package com.dordafen.currencyconverter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.core.Dispatcher;
import app.ui.AppData;
import app.ui.LocalizedActivity;

import com.android.volley.toolbox.Volley;
import com.dordafen.travel.JsonInflateRequest;
import com.dordafen.travel.MyApplication;
import com.dordafen.travel.seoul.R;

/**
 * The converter's map screen. The code names only its progress bar, which Dispatcher hides when
 * the screen's load fails; nothing in the code says what the map shows, so it holds the progress
 * bar and the load alone.
 */
public class MapActivity extends LocalizedActivity {
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        this.progressBar = new ProgressBar(this);
        this.progressBar.setId(R.id.progressBarMap);
        root.addView(this.progressBar);
        setContentView(root);

        String url = MyApplication.config.optString("BASE_URL") + "/xe/m/" + AppData.currencyName;
        Volley.newRequestQueue(this).add(new JsonInflateRequest(url,
                response -> this.progressBar.setVisibility(View.GONE),
                new Dispatcher(22, this)));
    }
}
