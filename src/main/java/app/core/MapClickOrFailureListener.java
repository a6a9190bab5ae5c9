package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.ump.ConsentInformation;

/**
 * The app's listeners, picked by kind: 13 is the metro map tab's map click, which closes the
 * station panel and forgets the selected station; 23 is the settings' consent-information retry
 * failing, which clears the store's retry flag.
 */
public final class MapClickOrFailureListener implements GoogleMap.OnMapClickListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;

    public MapClickOrFailureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        switch (this.kind) {
            case 13: {
                com.dordafen.metro.MetroMapFragment fragment = (com.dordafen.metro.MetroMapFragment) this.target;
                fragment.slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.HIDDEN);
                fragment.selectedStationId = null;
                return;
            }
            default:
                return;
        }
    }

    @Override // ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(u2.g_2 error) {
        switch (this.kind) {
            case 23:
                ((p5.u0_2) this.target).b(false);
                return;
            default:
                return;
        }
    }
}
