// Stand-in for the GMS OnConnectionFailedListener: onError.
package dispatch;

public interface ErrorSink {
    void onError(status.ErrorInfo errorInfo);
}
