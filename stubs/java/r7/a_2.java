// Stand-in for Crashlytics' BreadcrumbSource: where breadcrumbs come from.
package r7;

public interface a_2 {
}
