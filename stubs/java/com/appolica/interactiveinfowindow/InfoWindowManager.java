// Stand-in for the interactive info-window library's InfoWindowManager (not served): shows a window's fragment in a container over the map, hides it on a map tap. The metro code uses the R8 names: J hideOnFling, I show listener, H map-click listener, y the container specification, x/current the container, g show, c/apply hide.
package com.appolica.interactiveinfowindow;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public class InfoWindowManager implements GoogleMap.OnMapClickListener {
    /** Told as a window shows and hides: c show started, d shown, j hide started, k hidden. */
    public interface WindowShowListener {
        void c();

        void d();

        void j();

        void k();
    }

    public final FragmentManager fragmentManager;
    // The window container in the map fragment's view, set when that view is made.
    public View container;
    public InfoWindow shown;
    // hideOnFling: kept, as nothing is flung here.
    public boolean enabled;
    public WindowShowListener showListener;
    public GoogleMap.OnMapClickListener eventHandler;
    public boolean J;
    public WindowShowListener I;
    // The container specification MetroMapFragment hands in; kept as given.
    public Object y;
    public GoogleMap.OnMapClickListener H;
    public View x;
    public View current;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final void setContainer(View container) {
        this.container = container;
        this.x = container;
        this.current = container;
    }

    /** Shows the window's fragment at once (its views exist when this returns); a window already shown is hidden first. */
    public void show(InfoWindow window) {
        if (this.shown != null && this.shown != window) {
            this.hide(this.container, this.shown, false);
        }
        this.notifyWindow(0);
        this.fragmentManager.beginTransaction().replace(this.container.getId(), window.content).commitNow();
        this.container.setVisibility(View.VISIBLE);
        this.shown = window;
        this.notifyWindow(1);
    }

    public void hide(View container, InfoWindow window, boolean animated) {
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

    public final void g(InfoWindow window) {
        this.show(window);
    }

    public final void c(View container, InfoWindow window, boolean animated) {
        this.hide(container, window, animated);
    }

    public final void apply(View container, InfoWindow window, boolean animated) {
        this.hide(container, window, animated);
    }

    /** 0 show started, 1 shown, 2 hide started, 3 hidden; both listeners are told. */
    public void notifyWindow(int phase) {
        notifyWindow(this.showListener, phase);
        notifyWindow(this.I, phase);
    }

    public static void notifyWindow(WindowShowListener listener, int phase) {
        if (listener == null) {
            return;
        }
        switch (phase) {
            case 0:
                listener.c();
                break;
            case 1:
                listener.d();
                break;
            case 2:
                listener.j();
                break;
            default:
                listener.k();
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
        if (this.H != null) {
            this.H.onMapClick(latLng);
        }
    }
}
