/*
 * Shows one of three info pages chosen by the intent's type extra (lines, ticketing or fare). It
 * sets the title, the label and both icons, takes a localised text from the metro_texts object in
 * MetroState.metroData, turns its bracket markup into HTML and loads the result into a transparent
 * WebView. A missing or unknown type, or any failure while reading the text, leaves the text empty
 * and the page blank.
 */
package com.dordafen.metro;

import app.ui.LocalizedActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dordafen.travel.seoul.R;

public class MainInfoText extends LocalizedActivity {
    public final MetroState metroState = MetroState.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout's Toolbar is the action bar, so the theme's own bar is dropped.
        this.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main_info_text);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (toolbar != null) this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);

        TextView titleLabel = (TextView) this.findViewById(R.id.titleLabel);
        ImageView svgSmall = (ImageView) this.findViewById(R.id.svg_icon_small);
        ImageView svgBig = (ImageView) this.findViewById(R.id.svg_icon_big);
        WebView web = (WebView) this.findViewById(R.id.web);

        web.setVisibility(View.VISIBLE);
        // A null type throws inside the try and the exception is swallowed, so infoText stays
        // empty.
        String infoText = "";

        try {
            String type = this.getIntent().getStringExtra("type");
            if (type.equals("lines")) {
                this.setTitle(this.getString(R.string.lines));
                titleLabel.setText(this.getString(R.string.lines));
                svgSmall.setImageResource(R.drawable.svg_lines);
                svgBig.setImageResource(R.drawable.svg_lines);
                // Keys text1, text2 and text3 hold the texts for lines, ticketing and fare.
                infoText = this.metroState.getLocalizedName("text1", MetroState.metroData.getJSONObject("metro").getJSONObject("metro_texts"));
            }

            if (type.equals("ticketing")) {
                this.setTitle(this.getString(R.string.ticketing));
                titleLabel.setText(this.getString(R.string.ticketing));
                svgSmall.setImageResource(R.drawable.svg_ticketing);
                svgBig.setImageResource(R.drawable.svg_ticketing);
                infoText = this.metroState.getLocalizedName("text2", MetroState.metroData.getJSONObject("metro").getJSONObject("metro_texts"));
            }

            if (type.equals("fare")) {
                this.setTitle(this.getString(R.string.fare));
                titleLabel.setText(this.getString(R.string.fare));
                svgSmall.setImageResource(R.drawable.svg_price);
                svgBig.setImageResource(R.drawable.svg_price);
                infoText = this.metroState.getLocalizedName("text3", MetroState.metroData.getJSONObject("metro").getJSONObject("metro_texts"));
            }
        } catch (Exception e) {
        }

        String data = String.format("<html><style type='text/css'>body{font-family: \"Roboto regular\", sans-serif;font-size:16px;line-height: 1.35em; color:#333333; p{ -webkit-margin-before:0;-webkit-margin-after:0.6em;margin:0;padding:0; margin-bottom:0.6em} a{color:#007AFF;text-decoration:none} b{font-weight:normal; color:#2f3a57}</style><body><div style='margin:0 auto;max-width:550px'><p>%s</p></div></body></html>", infoText.length() > 0 ? infoText.replaceAll("\\[s:", "<span style='font-weight:bold;'>").replaceAll("\\[b:", "<span style='color:#049cdb;'>").replaceAll("\\[g:", "<span style='color:#46a546;'>").replaceAll("\\[r:", "<span style='color:#9d261d;'>").replaceAll("\\[o:", "<span style='color:#f89406;'>").replaceAll("\\[h:", "<span style='font-size:19px;'>").replaceAll("\\[.:", "<span>").replaceAll("\\]", "</span>").replaceAll("\n", "</p><p>").replaceAll("<p></p>", "") : "");
        // Colour 0 is fully transparent, so the layout behind the WebView shows through.
        web.setBackgroundColor(0);
        // Relative references in the page resolve against the app's assets folder.
        web.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "null");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            // The result carries no extras.
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
