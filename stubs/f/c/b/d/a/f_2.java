// Stand-in for the Google Mobile Ads SDK, which is not served: the ad request and its builder under their shrunk names.
package f.c.b.d.a;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends AdRequest {
    public f_2(a builder) {
        super(builder);
    }

    public static class a extends AdRequest.Builder {
        public a a(Class<?> adapterClass, Bundle networkExtras) {
            addNetworkExtrasBundle(adapterClass, networkExtras);
            return this;
        }
    }
}
