// Stand-in for the Google Mobile Ads SDK, which is not served: the video options of a native ad.
package f.c.b.d.e.a;

public final class w {
    public w(Object videoOptions) {
    }
}
