// Stand-in for the activity ActivityResultCallback (R8 name b_2): e = onActivityResult.
package androidx.activity.result;

public interface b_2 {
    void e(Object result);
}
