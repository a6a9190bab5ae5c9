// Stand-in for the GMS Task continuation: onComplete maps a finished task to the next one.
package network;

public interface TaskCompletionListener {
    Object onComplete(tasks.TaskResult task);
}
