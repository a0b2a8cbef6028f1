// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad loader under its shrunk name.
package f.c.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import f.c.b.d.e.a.qm2;

public class e_2 extends AdLoader {
    public e_2(Context context, qm2 loader) {
        super(context, loader);
    }
}
