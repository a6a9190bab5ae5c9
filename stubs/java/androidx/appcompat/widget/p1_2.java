// Stand-in for an AppCompat callback role (R8 name p1_2) that TypedAdapter declares; no method of it is called.
package androidx.appcompat.widget;

public interface p1_2 {
}
