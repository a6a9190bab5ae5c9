/*
 * Toggles a simulated location on a fragment when a touch is held for more than 3000 ms.
 * ACTION_DOWN stamps pressTime, and the matching ACTION_UP compares the elapsed time against it.
 * mode picks which fragment class host is cast to, and with it which flag is flipped and which
 * refresh method is called.
 */
package com.dordafen.metro;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public final class LongPressDebugListener implements android.view.View.OnTouchListener {
    public long pressTime;
    public final androidx.fragment.app.Fragment host;
    /**
     * 0 means host must be an ArFragment; any other value means an ArRadarFragment, or the cast on
     * release throws ClassCastException.
     */
    public final int mode;
    public LongPressDebugListener(int mode, androidx.fragment.app.Fragment host) {
        this.mode = mode;
        this.host = host;
        this.pressTime = 0;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        androidx.fragment.app.Fragment gh = this.host;
        switch (i) {
            case 0:
                if (motionEvent.getAction() == 0) {
                    this.pressTime = System.currentTimeMillis();
                    return false;
                } else if (motionEvent.getAction() != 1 || System.currentTimeMillis() - this.pressTime <= 3000) {
                    return false;
                } else {
                    Log.d("app", "onTouch: longpress");
                    ArFragment ArFragment = (ArFragment) gh;
                    // XOR with true flips the flag, so successive long presses alternate it; the
                    // distances are recomputed right after.
                    ArFragment.useDemoLocation = ArFragment.useDemoLocation ^ true;
                    ArFragment.updateStationDistances();
                    Toast.makeText(ArFragment.getActivity(), "Debug location", Toast.LENGTH_SHORT).show();
                    // Every branch returns false, leaving the event to the view's own touch
                    // handling.
                    return false;
                }
            default:
                if (motionEvent.getAction() == 0) {
                    this.pressTime = System.currentTimeMillis();
                    return false;
                } else if (motionEvent.getAction() != 1 || System.currentTimeMillis() - this.pressTime <= 3000) {
                    return false;
                } else {
                    Log.d("app", "onTouch: longpress");
                    com.dordafen.travel.ArRadarFragment ArRadarFragment = (com.dordafen.travel.ArRadarFragment) gh;
                    ArRadarFragment.useSimulatedLocation = ArRadarFragment.useSimulatedLocation ^ true;
                    ArRadarFragment.updateDistances();
                    Toast.makeText(ArRadarFragment.getActivity(), "Debug location", Toast.LENGTH_SHORT).show();
                    return false;
                }
        }
    }
}
