// Stand-in for the datatransport SchedulerConfig (R8 name a4.a_2): clock and configs by priority.
package a4;

public class a_2 {
    public final d4.a_2 clock;
    public final java.util.Map values;

    public a_2(d4.a_2 clock, java.util.Map values) {
        this.clock = clock;
        this.values = values;
    }
}
