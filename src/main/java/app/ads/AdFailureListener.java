/*
 * Ad listener whose load-failure callback only rejects a null error argument and otherwise ignores
 * the failure.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdFailureListener extends AdListener {
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		Intrinsics.checkNotNullParameter(adError, "adError");
	}
}
