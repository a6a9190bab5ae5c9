// Stand-in for an AppCompat drag-state listener role (R8 name d1_2).
package androidx.appcompat.widget;

public interface d1_2 {
    void h(int state);

    void q(int state);
}
