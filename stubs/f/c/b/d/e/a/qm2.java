// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad loader: one ad answers each load.
package f.c.b.d.e.a;

import android.content.Context;
import android.os.RemoteException;

public final class qm2 {
    private final Context context;
    private s5 adListener;
    private xk2 failureListener;
    private boolean loading;

    qm2(Context context) {
        this.context = context;
    }

    public void K6(s5 listener) throws RemoteException {
        adListener = listener;
    }

    public void p6(xk2 listener) throws RemoteException {
        failureListener = listener;
    }

    public void Z1(y2 options) throws RemoteException {
    }

    public qm2 K1() throws RemoteException {
        return this;
    }

    public boolean u() throws RemoteException {
        return loading;
    }

    public void k6(no2 request, int maxAds) throws RemoteException {
        loading = true;
        el2.answer(context, () -> {
            loading = false;
            if (adListener != null)
                adListener.a.onNativeAdLoaded(new j5());
        }, error -> {
            loading = false;
            if (failureListener != null)
                failureListener.a.onAdFailedToLoad(error);
        });
    }
}
