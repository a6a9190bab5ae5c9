// Stand-in for the GMS Task: a finished task's value or error.
package task;

public abstract class TaskResult {
    /** The exception the task failed with, or null. */
    public abstract Exception getError();

    public abstract Object getValue();
}
