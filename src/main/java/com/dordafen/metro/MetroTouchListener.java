package com.dordafen.metro;

import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's touch listeners, picked by kind: 1 is the metro scheme, 2 is the route list
 * (MyScrollView), whose overscroll counts ("closeHandle") only while a finger drags it, not
 * after a fling.
 */
public final class MetroTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MetroTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 1:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    EventBus.getDefault().post(new AppEvent("clearFocus"));
                }
                return false;
            case 2: {
                int action = event.getActionMasked();
                ((MyScrollView) this.target).overScrollEnabled = action != MotionEvent.ACTION_UP
                        && action != MotionEvent.ACTION_CANCEL;
                return false;
            }
            default:
                return false;
        }
    }
}
