package com.dordafen.currencyconverter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ui.AppData;
import app.ui.CurrencyAdapter;
import app.ui.LocalizedActivity;

/**
 * The currency picker: favourites first, a text filter, and a star per row. Opened by the
 * converter (extra "target") it returns the code; opened from Settings it also stores curr_from
 * and curr_k, which SettingsFragment reads back.
 */
public class CurrencySelector extends LocalizedActivity {
    public CurrencyAdapter adapter;
    public ListView listView;
    public EditText searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter reads the favourites while it loads, so they come first.
        if (this.settings.favorites == null) this.settings.favorites = AppData.loadFavorites();
        this.adapter = new CurrencyAdapter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.searchView = new EditText(this);
        this.searchView.setSingleLine(true);
        this.searchView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { adapter.getFilter().filter(s.toString()); }
        });
        this.listView = new ListView(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener((parent, view, position, id) -> pick((String) this.adapter.getItem(position)));
        root.addView(this.searchView);
        root.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    public final void pick(String code) {
        if (!getIntent().hasExtra("target")) {
            AppData.prefsEditor.putString("curr_from", code);
            AppData.prefsEditor.putFloat("curr_k", (float) MainActivity.rate(code));
            AppData.prefsEditor.commit();
        }
        setResult(RESULT_OK, new Intent().putExtra("currency", code));
        finish();
    }
}
