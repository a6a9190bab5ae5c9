// Stand-in for Crashlytics' breadcrumb handler (R8 name s7.p_2): its core a.
package s7;

public class p_2 {
    public final r_2 a;

    public p_2(r_2 core) {
        this.a = core;
    }
}
