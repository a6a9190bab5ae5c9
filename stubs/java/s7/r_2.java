// Stand-in for Crashlytics' core (R8 name s7.r_2): start time d, controller g.
package s7;

public class r_2 {
    public final long d = System.currentTimeMillis();
    public final o_2 g = new o_2();
}
