package app.flights;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.j_2;

/**
 * Handles taps on the end-side compound drawable of the search field.
 */
public final class DrawableTouchListener implements View.OnTouchListener {

    public final EditText editText;

    public DrawableTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Get the right point of the drawable, if there is a drawable
            // Check if the touch falls in that drawable's bounds
            if (editText.getCompoundDrawables()[2] == null) return false;
            // Index 2 is the right drawable. A tap counts when its X, taken into the parent's
            // coordinates like the field's right edge, is within that drawable's width of the edge.
            int drawableEndX = editText.getRight() - (editText.getCompoundDrawables()[2].getBounds().width());
            if (event.getX() + editText.getLeft() >= drawableEndX) {
                // The action runs 200 ms later on the main thread; returning true consumes the up
                // event.
                new Handler(Looper.getMainLooper()).postDelayed(new j_2(DrawableTouchListener.this, 22, v), 200);
                return true;
            }
        }
        return false;
    }

}
