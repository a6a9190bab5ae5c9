// Stand-in for Crashlytics' breadcrumb write task (R8 name s7.m_2); nothing reads breadcrumbs here, so running it keeps nothing.
package s7;

public class m_2 implements Runnable {
    public m_2(o_2 controller, long timestamp, String message) {
    }

    @Override
    public void run() {
    }
}
