// Stand-in for Crashlytics' controller (R8 name s7.o_2): its task queue e.
package s7;

public class o_2 {
    public final Queue e = new Queue();

    /** Runs tasks in order. */
    public static class Queue {
        public void E(Runnable task) {
            task.run();
        }
    }
}
