// Stand-in for the Google Mobile Ads SDK, which is not served: the app-open ad loader.
package f.c.b.d.e.a;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class xm2 {
    private final Context context;
    private fh2 callback;

    xm2(Context context) {
        this.context = context;
    }

    public void o3(ql2 orientation) {
    }

    public void W1(fh2 callback) {
        this.callback = callback;
    }

    public void t3(no2 request) {
        el2.answer(context, () -> callback.a.onAdLoaded(new AppOpenAd()), error -> callback.a.onAdFailedToLoad(error));
    }
}
