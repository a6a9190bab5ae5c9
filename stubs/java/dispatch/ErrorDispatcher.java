// Stand-in for the GMS BaseGmsClient's result dispatch: the pending result, and where errors go.
package dispatch;

public class ErrorDispatcher {
    public ErrorSink errorSink;
    public Object pending;

    public Object pendingResult() {
        return this.pending;
    }

    // Nothing here waits for the result.
    public void dispatch(Object error, Object result) {
    }
}
