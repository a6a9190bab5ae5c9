// Stand-in for RecyclerView's ItemTouchHelper gesture listener (R8 name v_2).
package androidx.recyclerview.widget;

public class v_2 extends android.view.GestureDetector.SimpleOnGestureListener {
}
