// Stand-in for the datatransport SchedulerConfig.Flag enum (R8 name a4.d_2).
package a4;

public enum d_2 {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
