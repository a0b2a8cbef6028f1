/*
 * Shared no-argument function that does nothing and returns Unit, for any place that needs a
 * Function0<Unit> callback.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda<Unit> implements Function0<Unit> {
	public static final UnitLambda INSTANCE = new UnitLambda();

	public UnitLambda() {
		super(0);
	}

	@Override
	public Unit invoke() {
		return Unit.INSTANCE;
	}
}
