// Stand-in for another name TabMap gives the info-window library's WindowShowListener role (not served); TabMap is handed on as MapEventListener, so this one declares nothing more.
package panel;

public interface PanelStateListener {
}
