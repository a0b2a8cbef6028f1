// Stand-in for the Google Mobile Ads SDK, which is not served: hears an interstitial load: b the ad, a the error.
package f.c.b.d.a.b0;

import f.c.b.d.a.o;

public abstract class b {
    public abstract void b(Object ad);

    public abstract void a(o adError);
}
