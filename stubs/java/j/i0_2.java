// Stand-in for AppCompat's SubMenuBuilder internals (R8 name j.i0_2): the item it opens from, in A.
package j;

public class i0_2 extends o_2 {
    public i0_2(android.content.Context context) {
        super(context);
    }
    public q A = new q();
}
