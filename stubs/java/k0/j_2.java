// Stand-in for core's AccessibilityNodeProviderCompat Api19 wrapper (R8 name k0.j_2), holding the compat provider.
package k0;

public class j_2 {
    public final Object compat;

    public j_2(Object compat) {
        this.compat = compat;
    }
}
