// Stand-in for the Google Mobile Ads SDK, which is not served: the orientation of an app-open ad.
package f.c.b.d.e.a;

public final class ql2 {
    public ql2(int orientation) {
    }
}
