// Stand-in for AppCompat's MenuItemImpl internals (R8 name j.q): the item id in field a.
package j;

public class q {
    public int a;
}
