// Stand-in for the Google Mobile Ads SDK, which is not served: the interstitial ad loader; it is its own remote end (b).
package f.c.b.d.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class o8 {
    public final o8 b = this;
    private final Context context;

    public o8(Context context, String adUnitId) {
        this.context = context;
    }

    public void O2(no2 request, al2<?> callback) throws RemoteException {
        el2.answer(context, () -> callback.a.onAdLoaded(new InterstitialAd()), error -> callback.a.onAdFailedToLoad(error));
    }
}
