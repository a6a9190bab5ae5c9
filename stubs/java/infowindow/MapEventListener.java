// Stand-in for the interactive info-window library's WindowShowListener under the name TabMap uses (not served): c show started, d shown, j hide started, k hidden.
package infowindow;

public interface MapEventListener {
    void c();

    void d();

    void j();

    void k();
}
