/*
 * Builds the station popup entirely in code: a white vertical column with a title, a subtitle and
 * a row of two buttons labelled from string resources. Title and subtitle are kept in fields, so
 * they may be bound before or after the views exist, and onCreateView reapplies them once the
 * views are made. No click listeners are attached to the buttons here.
 */
package com.dordafen.metro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;

/**
 * The map tab's station window over a marker: name, English name (or closure message) and the
 * From/To buttons. Modelled on TravelInfoWindowFragment; it builds its own views.
 */
public class InfoWindowFragment extends Fragment {
    /**
     * Null until onCreateView runs, which is why both bind methods check the views first.
     */
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout buttonsLayout;
    public Button fromButton;
    public Button toButton;
    /**
     * The last bound values, held so that a bind made before view creation is not lost.
     */
    public String title;
    public String subtitle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout popup = new LinearLayout(inflater.getContext());
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setGravity(Gravity.CENTER_HORIZONTAL);
        popup.setBackgroundColor(0xFFFFFFFF);
        this.titleView = new TextView(inflater.getContext());
        this.subtitleView = new TextView(inflater.getContext());
        popup.addView(this.titleView);
        popup.addView(this.subtitleView);
        this.buttonsLayout = new LinearLayout(inflater.getContext());
        this.fromButton = new Button(inflater.getContext());
        this.fromButton.setText(R.string.from);
        this.toButton = new Button(inflater.getContext());
        this.toButton.setText(R.string.to);
        this.buttonsLayout.addView(this.fromButton);
        this.buttonsLayout.addView(this.toButton);
        popup.addView(this.buttonsLayout);
        // Applies values bound earlier; bindSubtitle also sets the subtitle line's visibility from
        // its value.
        bindTitle(this.title);
        bindSubtitle(this.subtitle);
        return popup;
    }

    public final void bindTitle(String title) {
        this.title = title;
        // Before onCreateView, only the field is stored.
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    /** A null subtitle hides the line. */
    public final void bindSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (this.subtitleView != null) {
            this.subtitleView.setText(subtitle);
            this.subtitleView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        }
    }
}
