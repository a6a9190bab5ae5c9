// Stand-in for Crashlytics' BreadcrumbSource: where breadcrumbs come from.
package r7;

public interface a_2 {
    // Registers the breadcrumb handler (R8 name o); the disabled source ignores it.
    default void o(s7.p_2 handler) {
    }
}
