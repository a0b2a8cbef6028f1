// Stand-in for the Google Mobile Ads SDK, which is not served: carries the native ad listener to the loader.
package f.c.b.d.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public final class s5 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public s5(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
