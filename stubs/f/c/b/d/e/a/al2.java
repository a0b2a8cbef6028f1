// Stand-in for the Google Mobile Ads SDK, which is not served: carries the interstitial load callback to the loader.
package f.c.b.d.e.a;

import f.c.b.d.a.b0.b;

public final class al2<T> {
    public final b a;

    public al2(b callback, T loader) {
        a = callback;
    }
}
