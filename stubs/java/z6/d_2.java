// Stand-in for Material's clear-text end-icon delegate under its R8 name (a textfield internal, not public in the served Material 1.2.1).
package z6;

import android.widget.EditText;

public class d_2 {
    /** The text field whose text the end icon clears. */
    public EditText i;

    /** Refreshes the end icon's drawable state after the text changed; this stand-in draws no end icon, so there is nothing to refresh. */
    public void q() {
    }
}
