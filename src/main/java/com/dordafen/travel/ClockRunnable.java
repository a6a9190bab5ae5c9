package com.dordafen.travel;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The article's local clock (kind 9): writes the time in the destination's zone and runs again
 * a second later on the article's clock handler, until the activity removes its callbacks.
 */
public final class ClockRunnable implements Runnable {
    public final Article article;
    public final SimpleDateFormat format;
    public final TextView timeView;
    public final int kind;

    public ClockRunnable(Article article, SimpleDateFormat format, TextView timeView, int kind) {
        this.article = article;
        this.format = format;
        this.timeView = timeView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                this.timeView.setText(this.format.format(new Date()));
                this.article.clockHandler.postDelayed(this, 1000);
                return;
            default:
                return;
        }
    }
}
