/*
 * Keeps the AR radius in step with its seek bar: every progress change, whether from the user or
 * not, relabels the radius and re-runs updateDistances, which lays the bubbles out again.
 */
package com.dordafen.travel;

import android.widget.SeekBar;

public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ArRadarFragment fragment;

    public RadiusSeekBarListener(ArRadarFragment arRadarFragment) {
        this.fragment = arRadarFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar rather than the progress argument; progress 25 is shown as
        // formatDistance(2500).
        this.fragment.radiusLabel.setText(this.fragment.app.formatDistance(this.fragment.radiusSeekBar.getProgress() * 100));
        this.fragment.updateDistances();
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
