// Stand-in for the interactive info-window library's InfoWindowManager under its R8 name (not served): J hideOnFling, I show listener, H map-click listener, x/current the container, g show, c/apply hide.
package x2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import infowindow.InfoWindowController;

public final class g_2 extends InfoWindowController {
    public boolean J;
    public f_2 I;
    // The container specification MetroMapFragment hands in; kept as given.
    public Object y;
    public GoogleMap.OnMapClickListener H;
    public View x;
    public View current;

    public g_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final void setContainer(View container) {
        this.container = container;
        this.x = container;
        this.current = container;
    }

    public final void g(b_2 window) {
        this.show(window);
    }

    public final void c(View container, b_2 window, boolean animated) {
        this.hide(container, window, animated);
    }

    public final void apply(View container, b_2 window, boolean animated) {
        this.hide(container, window, animated);
    }

    @Override
    public void notifyWindow(int phase) {
        super.notifyWindow(phase);
        if (this.I == null) {
            return;
        }
        switch (phase) {
            case 0:
                this.I.c();
                break;
            case 1:
                this.I.d();
                break;
            case 2:
                this.I.j();
                break;
            default:
                this.I.k();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        if (this.H != null) {
            this.H.onMapClick(latLng);
        }
    }
}
