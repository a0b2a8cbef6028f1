// Stand-in for the Google Mobile Ads SDK, which is not served: the size of an app-open ad.
package f.c.b.d.e.a;

public final class gl2 {
    public static gl2 g() {
        return new gl2();
    }
}
