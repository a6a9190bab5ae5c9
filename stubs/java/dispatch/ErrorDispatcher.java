// Stand-in for the GMS BaseGmsClient's result dispatch: the pending result, and where errors go.
package dispatch;

public class ErrorDispatcher {
    public ErrorSink errorSink;
    public Object pending;
    public Object delivered;

    public Object pendingResult() {
        return this.pending;
    }

    public void dispatch(Object error, Object result) {
        this.delivered = result;
    }
}
