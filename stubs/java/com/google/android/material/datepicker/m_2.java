// Stand-in for a Material date-picker internal under its R8 name (not public in the served Material 1.2.1).
package com.google.android.material.datepicker;

public class m_2 {
    /** Set once the picker was told to move on. */
    public boolean advanced;

    public void f0() {
        this.advanced = true;
    }
}
