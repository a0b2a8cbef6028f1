/*
 * Purchase-update listener that ignores every update. It only rejects a null billing result, and
 * it accepts a null or empty purchase list without looking at it.
 */
package app.ads;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyPurchasesListener implements PurchasesUpdatedListener {
	/**
	 * The class holds no state, so this one shared instance can serve every registration.
	 */
	public static final EmptyPurchasesListener INSTANCE = new EmptyPurchasesListener();

	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
	}
}
