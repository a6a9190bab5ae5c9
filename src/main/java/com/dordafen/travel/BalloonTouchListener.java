/*
 * Turns a press-and-slide gesture over a row of six icon buttons into tooltip balloons. The button
 * under the finger shows its balloon, and any other open balloon is closed at once. When the
 * finger lifts, the gesture is cancelled or the finger moves off every button, the open balloons
 * are queued to close one second later. The active array tracks which balloons are open, indexed
 * like balloons by each button's integer tag.
 */
package com.dordafen.travel;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.os.HandlerCompat;

import com.amar.library.ui.StickyScrollView;
import com.skydoves.balloon.Balloon;


public final class BalloonTouchListener implements View.OnTouchListener {
    public final StickyScrollView scrollView;
    public final LinearLayout buttonRow;
    public final Balloon[] balloons;
    public final LinearLayout balloonAnchor;

    public final int mode;
    /**
     * active[i] is true while balloons[i] is shown with no close queued; it is sized for six
     * icons, so tags must be 0 to 5 and balloons needs at least six entries.
     */
    public final boolean[] active;
    // the delayed dismissals, each posted with its balloon as token, so showing it again cancels it
    public final Handler handler = new Handler();

    //constructor
    public BalloonTouchListener(StickyScrollView scrollView, LinearLayout buttonRow, Balloon[] balloons, LinearLayout balloonAnchor, int mode){
        this.mode = mode;
        switch (mode) {
            case 0:
            case 1:
                this.scrollView = scrollView;
                this.buttonRow = buttonRow;
                this.balloons = balloons;
                this.balloonAnchor = balloonAnchor;
                active = new boolean[]{false, false, false, false, false, false};
                break;
            default:
                this.scrollView = scrollView;
                this.buttonRow = buttonRow;
                this.balloons = balloons;
                this.balloonAnchor = balloonAnchor;
                active = new boolean[]{false, false, false, false, false, false};
                break;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent e){
        int mode = this.mode;
        LinearLayout balloonAnchor = this.balloonAnchor;
        boolean[] active = this.active;
        Balloon[] balloons = this.balloons;
        ViewGroup buttonRow = this.buttonRow;
        ViewGroup scrollView = this.scrollView;

        switch (mode) {
            case 0:
                // Stops the sticky scroll view from taking over the gesture, so sliding across the
                // row keeps reaching this listener instead of scrolling.
                scrollView.requestDisallowInterceptTouchEvent(true);
                int X = Math.round(e.getX());
                int Y = Math.round(e.getY());

                int touchedIcon = -1;
                // The touch point is compared with each child's bounds in buttonRow's coordinates,
                // so the touched view must share that space. The checks are strict, so a point
                // exactly on an edge hits nothing and touchedIcon stays -1.
                for (int i = 0; i < buttonRow.getChildCount(); i++) {
                    ImageButton imageButton = (ImageButton) buttonRow.getChildAt(i);
                    if (X > imageButton.getLeft() && X < imageButton.getRight() && Y > imageButton.getTop() && Y < imageButton.getBottom()) {
                        touchedIcon = Integer.parseInt(imageButton.getTag().toString());
                        break;
                    }
                }
                // Action codes 1, 3 and 10 are MotionEvent ACTION_UP, ACTION_CANCEL and
                // ACTION_HOVER_EXIT; any other event over an icon, such as down or move, shows its
                // balloon. Example: sliding from icon 2 onto icon 4 dismisses balloon 2 and shows
                // balloon 4.
                if (touchedIcon >= 0 && e.getAction() != 1 && e.getAction() != 10 && e.getAction() != 3) {
                    for (int j = 0; j < 6; j++) {
                        if (active[j] && j != touchedIcon) {
                            balloons[j].dismiss();
                            active[j] = false;
                        }
                    }

                    this.handler.removeCallbacksAndMessages(balloons[touchedIcon]);
                    balloons[touchedIcon].show(balloonAnchor);
                    active[touchedIcon] = true;
                    break;
                }

                // Reached on release, cancel, hover exit or a touch off every icon. Each open
                // balloon gets one delayed close and is marked inactive at once, so touching it
                // again shows it and cancels that close.
                for (int j = 0; j < 6; j++) {
                    if (active[j]) {
                        Balloon balloon = balloons[j];
                        HandlerCompat.postDelayed(this.handler, new ActionRunnable(13, balloon), balloon, 1000L);
                        active[j] = false;
                    }
                }
                break;
            default:
                // Every mode other than 0, including 1, runs these same steps.
                scrollView.requestDisallowInterceptTouchEvent(true);
                int X1 = Math.round(e.getX());
                int Y1 = Math.round(e.getY());

                int touchedIcon1 = -1;
                for (int i = 0; i < buttonRow.getChildCount(); i++) {
                    ImageButton imageButton = (ImageButton) buttonRow.getChildAt(i);
                    if (X1 > imageButton.getLeft() && X1 < imageButton.getRight() && Y1 > imageButton.getTop() && Y1 < imageButton.getBottom()) {
                        touchedIcon1 = Integer.parseInt(imageButton.getTag().toString());
                        break;
                    }
                }

                if (touchedIcon1 >= 0 && e.getAction() != 1 && e.getAction() != 10 && e.getAction() != 3) {
                    for (int j = 0; j < 6; j++) {
                        if (active[j] && j != touchedIcon1) {
                            balloons[j].dismiss();
                            active[j] = false;
                        }
                    }
                    this.handler.removeCallbacksAndMessages(balloons[touchedIcon1]);
                    balloons[touchedIcon1].show(balloonAnchor);
                    active[touchedIcon1] = true;
                    break;
                }

                for (int j = 0; j < 6; j++) {
                    if (active[j]) {
                        Balloon balloon = balloons[j];
                        HandlerCompat.postDelayed(this.handler, new ActionRunnable(13, balloon), balloon, 1000L);
                        active[j] = false;
                    }
                }
                break;
        }

        // Always reports the event as handled, so this view keeps receiving the rest of the
        // gesture after the down event.
        return true;
    }
}
