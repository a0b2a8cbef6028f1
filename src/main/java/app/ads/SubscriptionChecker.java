/*
 * Billing setup listener that, once setup finishes, queries purchases of the type named by
 * R.string.billing_id. When none are found, it clears the stored "subscription" preference. It
 * never sets the flag to true. The billing client comes from App.ModListLoader and must already
 * exist when setup finishes.
 */
package app.ads;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.draletia.furniture.mod.R;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.draletia.furniture.App;

public final class SubscriptionChecker implements BillingClientStateListener {
	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		Intrinsics.checkNotNullParameter(billingResult, "billingResult");
		BillingClient billingClient = App.ModListLoader.getBillingClient();
		if (billingClient == null) {
			// A null client throws UninitializedPropertyAccessException, so the throw null after
			// it is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("billingClient");
			throw null;
		}
		String skuType = this.app.getString(R.string.billing_id);
		Purchase.PurchasesResult subsResult;
		subsResult = billingClient.queryPurchases(skuType);
		Intrinsics.checkNotNullExpressionValue(subsResult, "billingClient.queryPurch\u2026ing(R.string.billing_id))");
		// No subscription purchase found: clear the stored subscription flag
		Collection purchases = subsResult.getPurchasesList();
		// A null list is treated the same as an empty one.
		if (purchases == null || purchases.isEmpty()) {
			Context ctx = this.context;
			Intrinsics.checkNotNullParameter(ctx, "ctx");
			// apply updates the in-memory preferences at once, so later reads in
			// InterstitialLoader, MainFragment and ModClickListener see false.
			PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("subscription", false).apply();
		}
	}

	@Override
	public void onBillingServiceDisconnected() {
	}

	public final Context context;
	public final App app;

	public SubscriptionChecker(Context context, App app) {
		this.context = context;
		this.app = app;
	}
}
