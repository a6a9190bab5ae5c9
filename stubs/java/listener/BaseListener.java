// Stand-in for the GMS OnConnectionFailedListener role: onError gets the failed connection's result.
package listener;

public interface BaseListener {
    void onError(status.ErrorInfo errorInfo);
}
