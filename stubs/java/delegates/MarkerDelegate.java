// Stand-in for Google Maps' Marker delegate proxy under the name TabMap uses (play-services-maps is not served): transaction 6 answers the marker's title.
package delegates;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.maps.model.Marker;


public final class MarkerDelegate extends ec {
    public final Marker marker;

    public MarkerDelegate(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code == 6) {
            reply.writeString(this.marker.title);
        } else {
            super.onTransact(code, data, reply);
        }
    }
}
