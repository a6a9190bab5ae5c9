// Stand-in for AppCompat's CascadingMenuInfo (R8 name j.h_2): its menu b.
package j;

public class h_2 {
    public o_2 b;
}
