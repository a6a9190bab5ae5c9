// Stand-in for GMS measurement's worker (R8 name w5.z4_2): scope L, n() its scheduler.
package w5;

public class z4_2 {
    public b3_2 L;

    public Scheduler n() {
        return new Scheduler();
    }

    /** Runs tasks on a background thread. */
    public static class Scheduler {
        public void w(Runnable task) {
            new Thread(task).start();
        }
    }
}
