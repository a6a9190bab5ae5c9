// Stand-in for Firebase Crashlytics' AnalyticsEventReceiver (R8 name q7.b_2): j = an analytics event.
package q7;

public interface b_2 {
    void j(android.os.Bundle parameters, String name);
}
