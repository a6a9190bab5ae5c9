// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener role (R8 name q).
package androidx.appcompat.widget;

public interface q {
}
