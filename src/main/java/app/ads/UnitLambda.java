package app.ads;

import g.k.b.a;

/**
 * Shared zero-argument lambda that does nothing and returns its fixed result.
 */
public final class UnitLambda extends g.k.c.h_2 implements a<g.f_2> {
	public static final UnitLambda INSTANCE = new UnitLambda();

	public UnitLambda() {
		super(0);
	}

	@Override
	public g.f_2 invoke() {
		return g.f_2.a;
	}
}
