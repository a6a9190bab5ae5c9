// Stand-in for Material's dropdown-menu end-icon delegate under its R8 name (a textfield internal, not public in the served Material 1.2.1).
package z6;

import android.widget.AutoCompleteTextView;

public class k_2 {
    /** The dropdown field the end icon opens and closes. */
    public AutoCompleteTextView editText;

    /** Shows the dropdown when it is hidden, hides it when it shows. */
    public void u() {
        if (this.editText == null) {
            return;
        }
        if (this.editText.isPopupShowing()) {
            this.editText.dismissDropDown();
        } else {
            this.editText.requestFocus();
            this.editText.showDropDown();
        }
    }
}
