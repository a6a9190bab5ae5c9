// Stand-in for Crashlytics' AnalyticsEventLogger role.
package q7;

public interface a_2 {
}
