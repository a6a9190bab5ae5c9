// Stand-in for the GMS Clock (R8 name h5.b_2).
package h5;

public class b_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
