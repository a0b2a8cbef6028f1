// Stand-in for the Google Mobile Ads SDK, which is not served: a loaded native ad; destroying it releases it.
package f.c.b.d.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public final class j5 extends NativeAd {
    public final Remote a = new Remote();

    @Override
    public void destroy() {
        try {
            a.destroy();
        } catch (RemoteException ignored) {
        }
    }

    public static final class Remote {
        public boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }
    }
}
