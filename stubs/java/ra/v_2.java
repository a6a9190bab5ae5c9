// Stand-in for GMS Preconditions (R8 name ra.v_2): k = checkNotNull.
package ra;

public class v_2 {
    public static Object k(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
