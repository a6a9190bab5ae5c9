// Stand-in for a Material date-picker internal under its R8 name (not public in the served Material 1.2.1).
package com.google.android.material.datepicker;

public class m_2 {
    /** Tells the picker to move on; there is no picker view here to move. */
    public void f0() {
    }
}
