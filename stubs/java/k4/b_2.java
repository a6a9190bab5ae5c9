// Stand-in for the Mobile Ads load-timing listener (R8 name k4.b_2).
package k4;

public interface b_2 {
    void e(long startTime, int meteringMode);

    void i(int loadCallbackCode, long requestMillis, String adUnitId);
}
