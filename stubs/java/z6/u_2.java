// Stand-in for Material's password-toggle end-icon delegate under its R8 name (a textfield internal, not public in the served Material 1.2.1).
package z6;

import android.widget.EditText;

public class u_2 {
    /** The password field whose masking the end icon toggles. */
    public EditText f;

    /** Refreshes the end icon's drawable state after the masking changed; this stand-in draws no end icon, so there is nothing to refresh. */
    public void q() {
    }
}
