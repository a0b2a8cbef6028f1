// Stand-in for the Google Mobile Ads SDK, which is not served: carries the app-open load callback to the loader.
package f.c.b.d.e.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class fh2 {
    public final AppOpenAd.AppOpenAdLoadCallback a;

    public fh2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        a = callback;
    }
}
