// Stand-in for the GMS Task implementation: a result that also records whether it was canceled.
package task;

public class FlaggedResult extends TaskResult {
    public Object value;
    public Exception error;
    public boolean canceled;

    @Override
    public Exception getError() {
        return this.error;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
