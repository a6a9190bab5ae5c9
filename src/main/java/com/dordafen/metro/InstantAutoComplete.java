/*
 * Extends the autocomplete field so it filters and opens its drop-down on gaining focus, whatever
 * the text length. It keeps a trailing clear icon in step with the text and turns a chosen
 * suggestion into a station choice plus bus events. The constructor registers this same view as
 * item-click and text listener, so those events reach its own methods.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.dordafen.travel.seoul.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The From / To station field of MetroToolbar: suggestions (StationSuggestAdapter) show at once,
 * also for an empty field; the clear icon (ClearButtonTouchListener) shows while there is text;
 * a picked station becomes MetroState's from or to station by the field's tag ("from" or "to").
 */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView
        implements AdapterView.OnItemClickListener, TextWatcher {

    public Drawable clearIcon;

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the end compound drawable: one set in the layout is kept, otherwise the close
        // icon is used. Bounds must be set because setCompoundDrawables draws with the bounds it
        // is given.
        this.clearIcon = getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
        }
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        setThreshold(1);
        setAdapter(new StationSuggestAdapter(context));
        setOnItemClickListener(this);
        setOnTouchListener(new ClearButtonTouchListener(this));
        addTextChangedListener(this);
        // Run once so the icon matches the initial text; an empty field drops it.
        updateClearIcon();
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so even an empty field is filtered and offers suggestions, and the
        // threshold of 1 set above is never consulted.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Filters on the current text; the drop-down opens only while the window is visible.
        if (focused && getAdapter() != null && getWindowVisibility() == View.VISIBLE) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject station = (JSONObject) parent.getItemAtPosition(position);
        // If station_id is missing, nothing is set, no event is posted and the drop-down stays
        // open.
        try {
            String stationId = station.getString("station_id");
            // Any tag other than "from", including no tag (read as "null"), sets the destination.
            if ("from".equals(String.valueOf(getTag()))) {
                MetroState.fromStation = stationId;
                EventBus.getDefault().post(new AppEvent("setFrom." + stationId));
            } else {
                MetroState.toStation = stationId;
                EventBus.getDefault().post(new AppEvent("setTo." + stationId));
            }
            dismissDropDown();
            // As the keyboard's Go does: with both ends set, the route is searched.
            EventBus.getDefault().post(new AppEvent("clearFocus"));
            EventBus.getDefault().post(new AppEvent("route"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the start, top and bottom drawables and swaps only the end one.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? this.clearIcon : null, drawables[3]);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
