// Stand-in for the interactive info-window library's MapInfoWindowFragment (not served): a real Fragment holding a SupportMapFragment (id mapFragment) and the window container; v0 is its InfoWindowManager.
package com.appolica.interactiveinfowindow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.maps.SupportMapFragment;

public class MapInfoWindowFragment extends Fragment {
    public InfoWindowManager v0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.v0 = new InfoWindowManager(this.getChildFragmentManager());
        if (this.getChildFragmentManager().findFragmentById(R.id.mapFragment) == null) {
            this.getChildFragmentManager().beginTransaction().add(R.id.mapFragment, new SupportMapFragment()).commitNow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        FrameLayout mapContainer = new FrameLayout(inflater.getContext());
        mapContainer.setId(R.id.mapFragment);
        root.addView(mapContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout windowContainer = new FrameLayout(inflater.getContext());
        windowContainer.setId(View.generateViewId());
        windowContainer.setVisibility(View.GONE);
        // The window container stays at the top centre and is never moved, so a shown window does
        // not follow its marker, unlike the library, which places the window above the marker at
        // the given offset.
        root.addView(windowContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
        this.v0.setContainer(windowContainer);
        // Taps on the map go to the window manager first.
        ((SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.mapFragment)).map.onMapClickListener = this.v0;
        return root;
    }
}
