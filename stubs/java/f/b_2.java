// Stand-in for the R8-merged superclass of WorkManager's operation states and the ads query-info callback.
package f;

public class b_2 {
    /** The merged role number that the subclass passes. */
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
