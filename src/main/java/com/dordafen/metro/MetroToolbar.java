/*
 * Route toolbar fragment with a from-input and a to-input, each with a line mark beside it, all
 * driven by string messages on the default EventBus. onActivityCreated finds the views and
 * attaches the editor and swap listeners. onStart registers for events and onStop unregisters, so
 * onMessageEvent runs on the main thread only while the fragment is started, which is after the
 * view fields are set. Each message clears focus and the keyboard, empties the fields, toggles a
 * mark, or fills one side from the station ids kept in MetroState and its metroData JSON.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordafen.travel.seoul.R;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings({"deprecation", "ConstantConditions", "UnusedDeclaration"})
public class MetroToolbar extends Fragment {

    public InstantAutoComplete fromInput;
    public InstantAutoComplete toInput;
    public TextView fromLineMark;
    public TextView toLineMark;
    public View rootView;
    public final MetroState metroState = MetroState.getInstance();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_metro_toolbar, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppEvent event) {

        // Messages with a suffix after a dot, such as "setFrom.12", are split so that the first
        // part picks the action; plain messages give a one-element array.
        final String[] components = event.message.split("\\.");

        if (event.message.equals("clearFocus") || event.message.equals("route")) {
            // The keyboard is hidden only for the input that actually held focus; the root view's
            // window token serves for either input.
            if (fromInput.isFocused()) {
                fromInput.clearFocus();
                ((InputMethodManager) rootView.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
            if (toInput.isFocused()) {
                toInput.clearFocus();
                ((InputMethodManager) rootView.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }

        if (event.message.equals("cancelRoute")) {
            fromInput.setText("");
            fromLineMark.setText("");
            fromLineMark.setVisibility(View.GONE);
            toInput.setText("");
            toLineMark.setText("");
            toLineMark.setVisibility(View.GONE);
        }

        if (event.message.equals("showMarkFrom")) {
            // A mark is shown only when it already has text, so asking to show an empty mark
            // leaves it hidden.
            if ((fromLineMark.getText() != null) && (fromLineMark.getText().length() > 0)) {
                fromLineMark.setVisibility(View.VISIBLE);
            } else {
                fromLineMark.setVisibility(View.GONE);
            }
        }

        if (event.message.equals("showMarkTo")) {
            if ((toLineMark.getText() != null) && (toLineMark.getText().length() > 0)) {
                toLineMark.setVisibility(View.VISIBLE);
            } else {
                toLineMark.setVisibility(View.GONE);
            }
        }

        if (event.message.equals("hideMarkFrom")) {
            fromLineMark.setVisibility(View.GONE);
        }
        if (event.message.equals("hideMarkTo")) {
            toLineMark.setVisibility(View.GONE);
        }

        if (components[0].equals("setFrom")) {
            try {
                // A missing suffix or the suffix "0" clears this side. Any other suffix only
                // triggers a refill, because the station looked up is MetroState.fromStation, not
                // the suffix. Example: "setFrom.0" empties the input, while "setFrom.7" shows the
                // name of whatever fromStation holds.
                if ((components.length == 1) || (components[1].equals("0"))) {
                    fromInput.setText("");
                    fromLineMark.setText("");
                    fromLineMark.setVisibility(View.GONE);
                } else {
                    // The station must exist under metro.stations in metroData; if that lookup
                    // throws, the input and mark stay as they were. If only "line_id" is missing,
                    // the name is already set but the mark keeps its old line.
                    final JSONObject station = MetroState.metroData.getJSONObject("metro").getJSONObject(
                            "stations").getJSONObject(MetroState.fromStation);
                    fromInput.setText(metroState.getCleanString("station_name", station));
                    final String lineId = station.getString("line_id");
                    MetroState.applyLineMark(fromLineMark, lineId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (components[0].equals("setTo")) {
            try {
                // Same rule as for setFrom, but the station is read from MetroState.toStation.
                if ((components.length == 1) || (components[1].equals("0"))) {
                    toInput.setText("");
                    toLineMark.setText("");
                    toLineMark.setVisibility(View.GONE);
                } else {
                    final JSONObject station = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject(MetroState.toStation);
                    toInput.setText(metroState.getCleanString("station_name", station));
                    final String lineId = station.getString("line_id");
                    MetroState.applyLineMark(toLineMark, lineId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Matched by the unregister call in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView has already returned the inflated layout.
        rootView = getView();

        fromInput = (InstantAutoComplete) rootView.findViewById(R.id.from);
        // Each input is tagged with its side, and its editor listener gets the matching index: 0
        // for from, 1 for to.
        fromInput.setTag("from");

        fromLineMark = (TextView) rootView.findViewById(R.id.fromLineMark);
        ((GradientDrawable) fromLineMark.getBackground()).setColor(0xffff0000);

        toLineMark = (TextView) rootView.findViewById(R.id.toLineMark);
        ((GradientDrawable) toLineMark.getBackground()).setColor(0xff0000ff);

        fromInput.setOnEditorActionListener(new SearchEditorActionListener(0, this));

        toInput = (InstantAutoComplete) rootView.findViewById(R.id.to);
        toInput.setTag("to");
        toInput.setOnEditorActionListener(new SearchEditorActionListener(1, this));

        final ImageButton swap = (ImageButton) rootView.findViewById(R.id.swap);
        swap.setOnClickListener(new StationClickListener(4, this));
    }

}
