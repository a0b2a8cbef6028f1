// Stand-in for the Google Mobile Ads SDK, which is not served: carries the interstitial load callback to the loader.
package f.c.b.d.e.a;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class al2<T> {
    public final InterstitialAdLoadCallback a;

    public al2(InterstitialAdLoadCallback callback, T loader) {
        a = callback;
    }
}
