// Stand-in for Crashlytics' disabled BreadcrumbSource: it provides no breadcrumbs.
package r7;

public class b_2 implements a_2 {
}
