package androidx.appcompat.widget;

import android.widget.EditText;

/**
 * The app's posted tasks, picked by kind (each helper adds its own kinds): 22 clears the flights
 * search field.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public j_2(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public j_2(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 22:
                // arg is the search field whose clear icon was tapped; the text watcher refilters.
                ((EditText) this.arg).setText("");
                return;
            default:
                return;
        }
    }
}
