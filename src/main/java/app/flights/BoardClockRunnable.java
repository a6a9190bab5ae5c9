package app.flights;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The flights board's clock: shows the time in the airport's time zone and ticks every second.
 */
public final class BoardClockRunnable implements Runnable {
    public final FlightsFragment fragment;
    public final SimpleDateFormat timeFormat;

    public BoardClockRunnable(FlightsFragment fragment, SimpleDateFormat timeFormat) {
        this.fragment = fragment;
        this.timeFormat = timeFormat;
    }

    @Override
    public final void run() {
        if (this.fragment.dateView != null) {
            this.fragment.dateView.setText(this.timeFormat.format(new Date()));
        }
        // One tick at a time: resume and view creation both start the clock.
        this.fragment.clockHandler.removeCallbacksAndMessages(null);
        this.fragment.clockHandler.postDelayed(this, 1000);
    }
}
