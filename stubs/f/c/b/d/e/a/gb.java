// Stand-in for the Google Mobile Ads SDK, which is not served: the adapter creator, with nothing to create.
package f.c.b.d.e.a;

public final class gb {
}
