// Stand-in for Google's data-transport alarm receiver (not served); DeferredTask only reads its static field.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    /** The receiver's request code. */
    public static int a = 0;
}
