package com.dordafen.metro;

import com.google.android.gms.maps.GoogleMap;

/**
 * The app's map camera callbacks, picked by kind: 6 follows the metro map tab's first fit of the
 * stations (value is the fit's padding); the fit needs nothing after it ends or is cut short.
 */
public final class CameraFitCallback implements GoogleMap.CancelableCallback {
    public final Object target;
    public final int value;
    public final int kind;

    public CameraFitCallback(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onCancel() {
    }
}
