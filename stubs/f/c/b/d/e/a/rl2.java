// Stand-in for the Google Mobile Ads SDK, which is not served: the client factory the loader builders take.
package f.c.b.d.e.a;

public final class rl2 {
}
