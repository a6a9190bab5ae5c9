/*
 * Converts an amount between two currencies using the "x" table of AppData.strings, where each
 * code holds its units per base unit. onCreate restores the saved pair, builds the amount field,
 * result text and buttons, and recomputes on every edit of the amount. Picking a currency opens
 * CurrencySelector with PICK_FROM or PICK_TO; onActivityResult stores the chosen code, saves the
 * pair and recomputes. The graph button opens GraphActivity for the current pair.
 */
package com.dordafen.currencyconverter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AppData;
import app.ui.LocalizedActivity;
import app.ui.ResetOnLongClick;

import org.json.JSONObject;

/**
 * The currency converter: an amount in one currency shown in another, with the "x" rates (units
 * of each currency per one base unit).
 */
public class MainActivity extends LocalizedActivity {
    /**
     * Used both as the "target" extra and as the request code, so onActivityResult can tell which
     * side was picked.
     */
    public static final int PICK_FROM = 1;
    public static final int PICK_TO = 2;

    public AmountView fromAmountView;
    public TextView toAmountView;
    public Button fromButton;
    public Button toButton;
    public String fromCurrency;
    public String toCurrency;

    /** The amount field; setNewText replaces the text and keeps the cursor at its end. */
    public static final class AmountView extends EditText {
        public AmountView(Context context) {
            super(context);
        }

        public void setNewText(String text) {
            setText(text);
            // Moving the selection to the end lets typing continue after the new text instead of
            // before it.
            setSelection(text.length());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.settings.favorites == null) this.settings.favorites = AppData.loadFavorites();
        // A saved code may name a currency that has no rate, which the checks below replace.
        this.fromCurrency = AppData.prefs.getString("conv_from", AppData.currencyName);
        this.toCurrency = AppData.prefs.getString("conv_to", "USD");
        JSONObject rates = AppData.strings.optJSONObject("x");
        // A code without a rate falls back to the first one listed.
        if (this.fromCurrency == null || !rates.has(this.fromCurrency)) this.fromCurrency = rates.names().optString(0);
        // With more than one rate the "to" side falls back to the second name, so when both sides
        // fall back they differ; with a single rate both use it.
        if (!rates.has(this.toCurrency)) this.toCurrency = rates.names().optString(rates.length() > 1 ? 1 : 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        this.fromButton = new Button(this);
        this.fromButton.setOnClickListener(v -> pickCurrency(PICK_FROM));
        this.fromAmountView = new AmountView(this);
        this.fromAmountView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.fromAmountView.setNewText("1");
        this.fromAmountView.setOnLongClickListener(new ResetOnLongClick(this));
        this.fromAmountView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { updateConversion(); }
        });
        this.toButton = new Button(this);
        this.toButton.setOnClickListener(v -> pickCurrency(PICK_TO));
        this.toAmountView = new TextView(this);
        this.toAmountView.setTextSize(24);
        Button graphButton = new Button(this);
        graphButton.setText("\u2197");
        graphButton.setOnClickListener(v -> startActivity(new Intent(this, GraphActivity.class)
                .putExtra("from", this.fromCurrency).putExtra("to", this.toCurrency)));
        root.addView(this.fromButton);
        root.addView(this.fromAmountView);
        root.addView(this.toButton);
        root.addView(this.toAmountView);
        root.addView(graphButton);
        setContentView(root);
        // The text listener was added after setNewText("1"), so only this call shows the result
        // for that starting amount.
        updateConversion();
    }

    public final void pickCurrency(int which) {
        startActivityForResult(new Intent(this, CurrencySelector.class).putExtra("target", which), which);
    }

    public static double rate(String code) {
        // A code whose entry has no "rate" counts as 1.0, the same as a base unit.
        return AppData.strings.optJSONObject("x").optJSONObject(code).optDouble("rate", 1.0);
    }

    // Recomputes the converted amount from the text in fromAmountView
    public final void updateConversion() {
        this.fromButton.setText(this.fromCurrency);
        this.toButton.setText(this.toCurrency);
        double amount;
        try {
            // Spaces are removed and a comma becomes a decimal point, so "1 234,5" parses as
            // 1234.5; text that still fails, such as an empty field, counts as 0.
            amount = Double.parseDouble(this.fromAmountView.getText().toString().replace(" ", "").replace(",", "."));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Dividing by the source rate gives base units and multiplying by the target rate gives
        // the target amount: 100 at rate 2.0 into rate 0.5 gives 100 / 2.0 * 0.5 = 25.
        this.toAmountView.setText(AppData.formatNumber(amount / rate(this.fromCurrency) * rate(this.toCurrency)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both currencies and the saved pair as they were.
        if (resultCode != RESULT_OK || data == null) return;
        String code = data.getStringExtra("currency");
        if (requestCode == PICK_FROM) this.fromCurrency = code;
        if (requestCode == PICK_TO) this.toCurrency = code;
        // Both codes are saved together so the next onCreate restores the whole pair.
        AppData.prefsEditor.putString("conv_from", this.fromCurrency).putString("conv_to", this.toCurrency).commit();
        updateConversion();
    }
}
