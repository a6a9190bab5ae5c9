// Stand-in for the interactive info-window library's WindowShowListener under its R8 name (not served): c show started, d shown, j hide started, k hidden.
package x2;

public interface f_2 {
    void c();

    void d();

    void j();

    void k();
}
