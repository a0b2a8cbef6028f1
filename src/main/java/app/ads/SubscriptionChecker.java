package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.draletia.furniture.mod.R;

import f.a.a.a.s;
import f.c.b.d.e.e.a;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.draletia.furniture.App;

/**
 * Clears the stored subscription flag whenever the query does not return purchases. It never sets
 * the flag to true.
 */
public final class SubscriptionChecker implements f.a.a.a.e_2 {
	@Override
	public void a(f.a.a.a.g_2 billingResult) {
		g.k.c.g_2.e(billingResult, "billingResult");
		f.a.a.a.c_2 billingClient = App.billingClient;
		// With no App.billingClient this ends in an exception instead of a quiet return.
		if (billingClient == null) {
			g.k.c.g_2.j("billingClient");
			throw null;
		}
		String skuType = this.app.getString(R.string.billing_id);
		f.a.a.a.d_2 clientImpl = (f.a.a.a.d_2) billingClient;
		Purchase.a subsResult;
		// Every failure branch builds a result with a null purchase list. Not ready, empty SKU
		// type, timeout or other errors all reach the flag-clearing step below.
		if (!clientImpl.b()) {
			subsResult = new Purchase.a(s.l, null);
		} else if (TextUtils.isEmpty(skuType)) {
			a.b("BillingClient", "Please provide a valid SKU type.");
			subsResult = new Purchase.a(s.f, null);
		} else {
			// The query is bounded by 5000 ms both when scheduled and when waited on.
			Future future = clientImpl.f(new f.a.a.a.l(clientImpl, skuType), 5000L, null);
			try {
				subsResult = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
			} catch (TimeoutException | CancellationException e) {
				subsResult = new Purchase.a(s.m, null);
			} catch (Exception e) {
				subsResult = new Purchase.a(s.j, null);
			}
		}
		g.k.c.g_2.d(subsResult, "billingClient.queryPurch\u2026ing(R.string.billing_id))");
		// No subscription purchase found: clear the stored subscription flag
		Collection purchases = subsResult.a;
		if (purchases == null || purchases.isEmpty()) {
			Context ctx = this.context;
			g.k.c.g_2.e(ctx, "ctx");
			e.q.a.a(ctx).edit().putBoolean("subscription", false).apply();
		}
	}

	@Override
	public void b() {
	}

	public final Context context;
	public final App app;

	public SubscriptionChecker(Context context, App app) {
		this.context = context;
		this.app = app;
	}
}
