package app.ads;

/**
 * Load failures are ignored apart from the null check.
 */
public final class AdFailureListener extends f.c.b.d.a.c_2 {
	@Override
	public void v(f.c.b.d.a.o adError) {
		g.k.c.g_2.e(adError, "adError");
	}
}
