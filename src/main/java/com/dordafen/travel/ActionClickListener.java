/*
 * Runs one of several click actions chosen by actionType, each casting target to the type that
 * action expects, so the pair given to the constructor must match or the cast throws
 * ClassCastException. Type 0 posts a "mapfav" event on the default EventBus and, 300 ms later,
 * runs ActionRunnable code 8 on the same target. Type 2 clears the EditText in field i before
 * calling q(), and type 3 calls u(). Any value outside 0 to 3 toggles password masking on field f.
 */
package com.dordafen.travel;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public ActionClickListener(int i, Object obj) {

        super();
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (this.actionType) {
            case 0:

                FavoritesFragment favoritesFragment = (FavoritesFragment) target;

                EventBus.getDefault().post(new ActionEvent("mapfav"));
                new Handler().postDelayed(new ActionRunnable(8, favoritesFragment), 300);

                break;

            case 1:
                com.google.android.material.datepicker.m_2 dateSelector =
                        (com.google.android.material.datepicker.m_2) target;
                dateSelector.f0();
                throw null;
            case 2:
                z6.d_2 searchSelectEntityDialogFragment = (z6.d_2) target;

                // Nothing happens when i is null; otherwise q() always runs, even when getText()
                // returned null and nothing was cleared.
                EditText editText = searchSelectEntityDialogFragment.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchSelectEntityDialogFragment.q();
                }
                break;

            case 3:
                z6.k_2 searchSelectEntityFragment = (z6.k_2) target;
                searchSelectEntityFragment.u();
                break;
            default:

                z6.u_2 searchSelectTextViewDialogFragment = (z6.u_2) target;

                if (searchSelectTextViewDialogFragment.f != null) {


                    // Swapping the transformation method can move the caret, so the selection end
                    // is saved first and put back afterwards; getSelectionEnd gives -1 when there
                    // is no cursor, and the check below skips that case.
                    int cursorPosition = searchSelectTextViewDialogFragment.f.getSelectionEnd();
                    boolean isMasked = (searchSelectTextViewDialogFragment.f != null) && (searchSelectTextViewDialogFragment.f.getTransformationMethod() instanceof PasswordTransformationMethod);
                    if (isMasked) {
                        searchSelectTextViewDialogFragment.f.setTransformationMethod(null);
                    } else {
                        searchSelectTextViewDialogFragment.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPosition >= 0)
                        searchSelectTextViewDialogFragment.f.setSelection(cursorPosition);

                    searchSelectTextViewDialogFragment.q();

                }


                break;
        }
    }
}
