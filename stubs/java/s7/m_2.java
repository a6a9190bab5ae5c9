// Stand-in for Crashlytics' breadcrumb write task (R8 name s7.m_2): keeps the breadcrumb in the log.
package s7;

public class m_2 implements Runnable {
    public static final java.util.List<String> log = new java.util.ArrayList<>();
    public final long timestamp;
    public final String message;

    public m_2(o_2 controller, long timestamp, String message) {
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        log.add(this.timestamp + " " + this.message);
    }
}
