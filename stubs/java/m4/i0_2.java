// Stand-in for Mobile Ads' full-screen ad channel (R8 name): K3 sets the content callback, j2 shows the blank ad and runs the callbacks.
package m4;

import android.os.RemoteException;

public final class i0_2 {
    public r_2 callback = new r_2();
    public boolean shown;

    public final void K3(r_2 callbackHolder) throws RemoteException {
        this.callback = callbackHolder;
    }

    public final void j2(com.google.android.gms.dynamic.IObjectWrapper activity, r_2 callbackHolder) throws RemoteException {
        if (callbackHolder != null) {
            this.callback = callbackHolder;
        }
        show(null);
    }

    /** A full-screen ad shows once: shown, the reward if a listener is given, then dismissed. */
    public final void show(com.google.android.gms.ads.OnUserEarnedRewardListener rewardListener) {
        if (this.shown) {
            if (this.callback.a != null) {
                this.callback.a.l();
            }
            return;
        }
        this.shown = true;
        if (this.callback.a != null) {
            this.callback.a.m();
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward();
        }
        if (this.callback.a != null) {
            this.callback.a.k();
        }
    }
}
