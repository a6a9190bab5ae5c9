// Stand-in for Mobile Ads' settings-manager remote interface (R8 name): takes the initialization callback (H3), adapter creator (o1) and request configuration (a1) the app hands it; nothing reads them back, so none is kept.
package m4;

import android.os.RemoteException;

public final class b1_2 {
    public final void H3(h2_2 callback) throws RemoteException {
    }

    public final void o1(Object adapterCreator) throws RemoteException {
    }

    public final void a1(Object requestConfigurationParcel) throws RemoteException {
    }
}
