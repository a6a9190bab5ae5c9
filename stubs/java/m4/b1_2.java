// Stand-in for Mobile Ads' settings-manager remote interface (R8 name): keeps what the app hands it.
package m4;

import android.os.RemoteException;

public final class b1_2 {
    public Object initializationCallback;
    public Object adapterCreator;
    public Object requestConfiguration;

    public final void H3(h2_2 callback) throws RemoteException {
        this.initializationCallback = callback;
    }

    public final void o1(Object adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public final void a1(Object requestConfigurationParcel) throws RemoteException {
        this.requestConfiguration = requestConfigurationParcel;
    }
}
