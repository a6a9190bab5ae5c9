/*
 * Resizes the slide-down view by vertical dragging. A drag is classified on the first movement
 * past a touch slop, vertical drags set the view's height live, and on release or cancel the
 * height animates to the collapsed height plus the container height. Events are consumed only
 * while a vertical drag is in progress.
 */
package com.dordafen.metro;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import org.greenrobot.eventbus.EventBus;

public final class SlideDownTouchListener implements View.OnTouchListener {
    /**
     * 0 while undecided, 1 for a vertical drag and 2 for a horizontal one.
     */
    public int dragState;
    public float touchSlop;
    public final SlideDownView slideView;
    public float downY;
    public float downX;

    public SlideDownTouchListener(SlideDownView view) {
        slideView = view;
        downY = 0.0F;
        downX = 0.0F;
        touchSlop = 100.0F;
        dragState = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float dragCurrentX = event.getRawX();
        // Computed from the previous down position before the switch; on ACTION_DOWN it is stale
        // but not used.
        float dragChangeX = dragCurrentX - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float rawY = event.getRawY();
                downY = rawY;
                dragCurrentX = event.getRawX();
                downX = dragCurrentX;
                // Each drag starts from the view's current height.
                slideView.dragStartY = (float) slideView.getHeight();
                dragState = 0;
                // Resets the slop to 20 dp in pixels, for example 60 px at density 3, replacing
                // the 100 set in the constructor.
                touchSlop = (float) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20,
                        slideView.getResources().getDisplayMetrics()
                );
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int currentState = dragState;
                // Snap back after a vertical drag or a tap; horizontal drags are left alone
                if (currentState == 1 || currentState == 0) {
                    int startHeight = slideView.getHeight();
                    float collapsedHeight = (float) slideView.collapsedHeight;
                    float expandedHeight = (float) slideView.container.getHeight();
                    // The target is collapsedHeight plus the container height, so 120 and 900 give
                    // 1020. The overshoot interpolator with tension 1 lets the 500 ms animation
                    // pass the target slightly before settling.
                    int endHeight = (int) (collapsedHeight + expandedHeight);
                    ValueAnimator animator = ValueAnimator.ofObject(new HeightEvaluator(slideView),
                            startHeight, endHeight);
                    animator.setDuration(500);
                    animator.setInterpolator(new OvershootInterpolator(1.0f));
                    animator.start();
                    EventPoster.post("slidedown", EventBus.getDefault());
                }
                dragState = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dragCurrentY = event.getRawY();
                float dragChangeY = dragCurrentY - downY;
                if (dragState == 0) {
                    // Horizontal is tested second, so when both axes pass the slop at once the
                    // drag counts as horizontal; once decided, the state holds until release.
                    if (Math.abs(dragChangeY) > touchSlop) dragState = 1;
                    if (Math.abs(dragChangeX) > touchSlop) dragState = 2;
                }
                if (dragState == 1) {
                    ViewGroup.LayoutParams lp = slideView.getLayoutParams();
                    // The height follows the finger: starting at 800 and moving up 150 px gives
                    // 650.
                    int newHeight = (int) (slideView.dragStartY + dragChangeY);
                    lp.height = newHeight;
                    slideView.setLayoutParams(lp);
                }
                break;
            }
        }
        return dragState == 1;
    }
}
