package app.ads;

import kotlin.jvm.internal.Intrinsics;

/**
 * Load failures are ignored apart from the null check.
 */
public final class AdFailureListener extends f.c.b.d.a.c_2 {
	@Override
	public void v(f.c.b.d.a.o adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
	}
}
