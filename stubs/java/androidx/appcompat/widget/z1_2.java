// Stand-in for an AppCompat-internal callback role (R8 name) that Dispatcher declares; no method of it is called.
package androidx.appcompat.widget;

public interface z1_2 {
}
