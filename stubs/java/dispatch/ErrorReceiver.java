// Stand-in for the GMS ConnectionProgressReportCallbacks: handle gets the connection result.
package dispatch;

public interface ErrorReceiver {
    void handle(status.ErrorInfo error);
}
