// Stand-in for core's AccessibilityNodeProviderCompat Api26 wrapper (R8 name k0.k_2), holding the compat provider.
package k0;

public class k_2 {
    public final Object compat;

    public k_2(Object compat) {
        this.compat = compat;
    }
}
