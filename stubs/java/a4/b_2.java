// Stand-in for the datatransport SchedulerConfig.ConfigValue (R8 name a4.b_2).
package a4;

public class b_2 {
    public final long delta;
    public final long maxAllowedDelay;
    public final java.util.Set flags;

    public b_2(long delta, long maxAllowedDelay, java.util.Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
