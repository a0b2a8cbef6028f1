// Stand-in for the Google Mobile Ads SDK, which is not served: holds the client factory.
package f.c.b.d.e.a;

public final class em2 {
    public static final em2 j = new em2();
    public final rl2 b = new rl2();
}
