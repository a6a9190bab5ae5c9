// Stand-in for GMS measurement's event logger (R8 name w5.p3_2): E logs an event.
package w5;

public class p3_2 {
    public Object a;
    public final java.util.List<String> events = new java.util.ArrayList<>();

    public Object f() {
        return new h5.b_2();
    }

    public void E(String origin, String name, android.os.Bundle params, boolean a, boolean b, long time) {
        this.events.add(origin + ":" + name);
    }
}
