package com.dordafen.currencyconverter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ui.LocalizedActivity;

import com.dordafen.travel.seoul.R;

/**
 * The converter's map screen. The code names only its progress bar, which Dispatcher.l() hides
 * when its load fails; nothing in the code says what the map shows, so it holds that alone.
 */
public class MapActivity extends LocalizedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setId(R.id.progressBarMap);
        root.addView(progressBar);
        setContentView(root);
    }
}
