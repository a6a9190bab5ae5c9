// Stand-in for core's HandlerCompat (R8 name k.d_2): b = createAsync, handed on to the served HandlerCompat.
package k;

public class d_2 {
    public static android.os.Handler b(android.os.Looper looper) {
        return androidx.core.os.HandlerCompat.createAsync(looper);
    }
}
