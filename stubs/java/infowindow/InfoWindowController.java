// Stand-in for the interactive info-window library's InfoWindowManager under the name TabMap uses (not served): shows a window's fragment in a container over the map, hides it on a map tap.
package infowindow;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;


public class InfoWindowController implements GoogleMap.OnMapClickListener {
    public final FragmentManager fragmentManager;
    // The window container in the map fragment's view, set when that view is made.
    public View container;
    public StationPopupState shown;
    // hideOnFling: kept, as nothing is flung here.
    public boolean enabled;
    public MapEventListener showListener;
    public GoogleMap.OnMapClickListener eventHandler;

    public InfoWindowController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Shows the window's fragment at once (its views exist when this returns); a window already shown is hidden first. */
    public void show(StationPopupState window) {
        if (this.shown != null && this.shown != window) {
            this.hide(this.container, this.shown, false);
        }
        this.notifyWindow(0);
        this.fragmentManager.beginTransaction().replace(this.container.getId(), window.content).commitNow();
        this.container.setVisibility(View.VISIBLE);
        this.shown = window;
        this.notifyWindow(1);
    }

    public void hide(View container, StationPopupState window, boolean animated) {
        this.notifyWindow(2);
        if (window != null && window.content.isAdded()) {
            this.fragmentManager.beginTransaction().remove(window.content).commitNow();
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (this.shown == window) {
            this.shown = null;
        }
        this.notifyWindow(3);
    }

    /** 0 show started, 1 shown, 2 hide started, 3 hidden. */
    public void notifyWindow(int phase) {
        if (this.showListener == null) {
            return;
        }
        switch (phase) {
            case 0:
                this.showListener.c();
                break;
            case 1:
                this.showListener.d();
                break;
            case 2:
                this.showListener.j();
                break;
            default:
                this.showListener.k();
        }
    }

    /** A map tap hides the shown window and is handed on. */
    @Override
    public void onMapClick(LatLng latLng) {
        if (this.shown != null) {
            this.hide(this.container, this.shown, false);
        }
        if (this.eventHandler != null) {
            this.eventHandler.onMapClick(latLng);
        }
    }
}
