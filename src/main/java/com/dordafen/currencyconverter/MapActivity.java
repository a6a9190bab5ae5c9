package com.dordafen.currencyconverter;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ui.LocalizedActivity;

import com.dordafen.travel.seoul.R;

/**
 * The converter's map screen. The code names only its progress bar, which Dispatcher's Volley
 * error listener (onErrorResponse) hides; nothing starts the screen or says what it loads or
 * shows, so it holds the progress bar alone.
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
