// Stand-in for androidx.collection ArrayMap (R8 name n.b_2), handed on to the served class.
package n;

public class b_2 extends androidx.collection.ArrayMap {
    public b_2(int capacity) {
        super(capacity);
    }
}
