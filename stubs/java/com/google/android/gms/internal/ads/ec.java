// Stand-in for the R8 name of the GMS binder-proxy base (no GMS client library is served): I1 starts a request parcel, U3 sends it one way, a0 sends it and returns the reply; the delegate subclass answers in-process.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class ec {
    public Parcel I1() {
        return Parcel.obtain();
    }

    public void U3(Parcel data, int code) throws RemoteException {
        data.setDataPosition(0);
        try {
            this.onTransact(code, data, null);
        } finally {
            data.recycle();
        }
    }

    public Parcel a0(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        data.setDataPosition(0);
        try {
            this.onTransact(code, data, reply);
        } finally {
            data.recycle();
        }
        reply.setDataPosition(0);
        return reply;
    }

    /** Answers one transaction; a code the delegate does not know is a remote failure. */
    public void onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        throw new RemoteException("unknown transaction " + code);
    }
}
