package app.ads;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Shared listener that discards every purchase update and billing result.
 */
public final class EmptyPurchasesListener implements f.a.a.a.h_2 {
	public static final EmptyPurchasesListener INSTANCE = new EmptyPurchasesListener();

	@Override
	public final void a(f.a.a.a.g_2 billingResult, List<Purchase> purchases) {
		g.k.c.g_2.e(billingResult, "<anonymous parameter 0>");
	}
}
