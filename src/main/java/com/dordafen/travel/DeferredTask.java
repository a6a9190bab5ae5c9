/*
 * Runnable whose action is fixed when it is built: the int passed to the constructor picks one of
 * two branches in run(), and only mode 0 has an effect anyone else can see.
 */
package com.dordafen.travel;

import org.greenrobot.eventbus.EventBus;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class DeferredTask implements Runnable {
    /**
     * Chosen once and never changed, so one instance always takes the same branch each time it
     * runs.
     */
    public final int mode;

    public DeferredTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        // Mode 0 posts an "offline-downloaded" ActionEvent. Every other mode only reads
        // AlarmManagerSchedulerBroadcastReceiver.a and discards it.
        switch (this.mode) {
            case 0:
                // Any EventBus subscriber for ActionEvent receives this, so the string must match
                // what those subscribers test for.
                EventBus.getDefault().post(new ActionEvent("offline-downloaded"));
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
