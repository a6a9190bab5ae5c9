// Stand-in for core's ViewCompat view-tag map.
package views;

public class ViewTagStore {
    public static final java.util.WeakHashMap viewMap = new java.util.WeakHashMap();
}
