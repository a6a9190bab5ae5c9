// Stand-in for the Mobile Ads load-timing owner (R8 name l4.f_2): H records the timings.
package l4;

public class f_2 {
    public final Timings H = new Timings();

    /** The recorded load timings. */
    public static class Timings {
        public final java.util.List<String> events = new java.util.ArrayList<>();

        public void d(long elapsed, int meteringMode) {
            this.events.add("metering " + meteringMode + " " + elapsed);
        }

        public void e(int code, long elapsed, Object a, Object b, String adUnitId) {
            this.events.add("load " + code + " " + elapsed + " " + adUnitId);
        }
    }
}
