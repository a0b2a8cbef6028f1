// Stand-in for the Google Mobile Ads SDK, which is not served: the load error under its shrunk name.
package f.c.b.d.a;

import com.google.android.gms.ads.LoadAdError;

public class o extends LoadAdError {
    public o(int code, String message) {
        super(code, message);
    }
}
