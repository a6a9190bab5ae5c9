// Stand-in for Google Maps' UiSettings (play-services-maps is not served): d is its delegate (R8 name); setMapToolbarEnabled goes through it.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class UiSettings {
    public boolean myLocationButtonEnabled = true;
    public boolean mapToolbarEnabled = true;
    public final s5.g_2 d = new s5.g_2(this);

    public final void setMapToolbarEnabled(boolean enabled) {
        try {
            Parcel data = this.d.I1();
            data.writeInt(enabled ? 1 : 0);
            this.d.U3(data, 18);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
