// Stand-in for AppCompat's Toolbar.OnMenuItemClickListener role (R8 name z3_2).
package androidx.appcompat.widget;

public interface z3_2 {
}
