// Stand-in for Google Maps' UiSettings delegate proxy under its R8 name (play-services-maps is not served): transaction 3 sets the my-location button, 18 the map toolbar.
package s5;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.maps.UiSettings;

public final class g_2 extends ec {
    public final UiSettings settings;

    public g_2(UiSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 3:
                this.settings.myLocationButtonEnabled = data.readInt() != 0;
                break;
            case 18:
                this.settings.mapToolbarEnabled = data.readInt() != 0;
                break;
            default:
                super.onTransact(code, data, reply);
        }
    }
}
