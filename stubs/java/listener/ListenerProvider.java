// Stand-in for the kotlinx-coroutines continuation that a task result resumes or cancels.
package listener;

public interface ListenerProvider {
    void resume(Object value);

    void cancel(Throwable cause);
}
