/*
 * Updates a fragment's distance readout while a seek bar moves: progress is scaled, formatted
 * through MetroState and shown in infoText, then the fragment recomputes station distances.
 */
package com.dordafen.metro;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ArFragment fragment;

    public ScaleSeekListener(ArFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ArFragment fragment = this.fragment;
        TextView infoTextView = fragment.infoText;
        SeekBar distanceSeekBar = fragment.distanceSeekBar;
        // Reads the fragment's distance bar rather than the seekBar argument; progress 5 gives
        // 500.
        double distance = distanceSeekBar.getProgress() * 100;

        infoTextView.setText(MetroState.formatDistance(distance));
        fragment.updateStationDistances();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
