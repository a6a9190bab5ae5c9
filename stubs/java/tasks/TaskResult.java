// Stand-in for the GMS Task: its success and exception.
package tasks;

public interface TaskResult {
    boolean isSuccessful();

    Exception getException();
}
