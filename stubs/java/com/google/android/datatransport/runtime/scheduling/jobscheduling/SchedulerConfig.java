// Stand-in for the datatransport SchedulerConfig (datatransport is not served): clock and configs by priority, and its Flag enum; its ConfigValue is a4.b_2 (R8 name).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.time.Clock;

public class SchedulerConfig {
    public enum Flag {
        NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
    }

    public final Clock clock;
    public final java.util.Map values;

    public SchedulerConfig(Clock clock, java.util.Map values) {
        this.clock = clock;
        this.values = values;
    }
}
