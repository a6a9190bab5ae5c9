// Stand-in for core's AccessibilityNodeInfoCompat (R8 name k0.h_2) as the node-provider role returns it.
package k0;

public class h_2 {
}
