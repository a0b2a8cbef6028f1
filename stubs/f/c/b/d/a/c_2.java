// Stand-in for the Google Mobile Ads SDK, which is not served: the ad listener under its shrunk name; v hears a failed load.
package f.c.b.d.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 extends AdListener {
    public void v(o adError) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        v((o) adError);
    }
}
