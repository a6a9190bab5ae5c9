// Stand-in for the GMS Task completion listener.
package task;

public interface ResultCallback {
    void onResult(TaskResult result);
}
