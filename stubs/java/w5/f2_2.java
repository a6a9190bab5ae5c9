// Stand-in for GMS measurement's logger (R8 name w5.f2_2): y is its warning channel.
package w5;

public class f2_2 {
    public final Channel y = new Channel();

    /** One log level. */
    public static class Channel {
        public void c(String value, String message) {
            android.util.Log.w("FA", message + ": " + value);
        }
    }
}
