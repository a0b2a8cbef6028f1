// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad under its shrunk name; its listener hears it in h.
package f.c.b.d.a.x;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class k_2 extends NativeAd {
    public interface a extends NativeAd.OnNativeAdLoadedListener {
        void h(k_2 ad);

        @Override
        default void onNativeAdLoaded(NativeAd ad) {
            h((k_2) ad);
        }
    }
}
