// Stand-in for the Google Mobile Ads SDK, which is not served: carries the ad listener to the loader.
package f.c.b.d.e.a;

import com.google.android.gms.ads.AdListener;

public final class xk2 {
    public final AdListener a;

    public xk2(AdListener listener) {
        a = listener;
    }
}
