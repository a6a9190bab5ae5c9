// Stand-in for the GMS Task implementation: canceled flag and failure.
package tasks;

public class ResultTask implements TaskResult {
    public boolean canceled;
    public boolean complete;
    public Exception exception;

    /**
     * Unlike GMS Tasks, a second completion is not rejected.
     */
    public void setException(Exception e) {
        this.exception = e;
        this.complete = true;
    }

    @Override
    public boolean isSuccessful() {
        return this.complete && !this.canceled && this.exception == null;
    }

    @Override
    public Exception getException() {
        return this.exception;
    }
}
