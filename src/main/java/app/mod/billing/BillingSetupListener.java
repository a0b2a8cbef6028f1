/*
 * Reacts to the end of the BillingClient connection set up by BillFragment. It requests details
 * for the billing_id subscription. When they arrive, it turns each entry's price fields into an
 * amount-and-currency string, stores it in fragment.price and shows it in both terms texts. It
 * then reports a failed setup by response code.
 */
package app.mod.billing;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.draletia.furniture.mod.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BillingSetupListener implements BillingClientStateListener {

    public final FragmentActivity activity;
    public final BillFragment fragment;

    public BillingSetupListener(FragmentActivity activity, BillFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        var skuInfo = CollectionsKt.listOf(activity.getString(R.string.billing_id));
        var skuList = new ArrayList<String>(skuInfo);

        var params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuList).build();

        var billClient = fragment.billingClient;

        // Reached only if the fragment's client was never assigned; the throw null after it is not
        // reached.
        if (billClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }

        var listener = new SkuDetailsResponseListener() {

            @Override
            public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> it) {
                if (it != null) {
                    for (SkuDetails details : it) {
                        try {
                            var jsonStr = details.getOriginalJson();
                            var json = new JSONObject(jsonStr);
                            var currencyCode = json.getString("price_currency_code");
                            var microsCost = json.getString("price_amount_micros");

                            // Micros are millionths of a currency unit: "2990000" becomes 2.99F,
                            // so with code USD the price reads "2.99 USD".
                            var price = Float.parseFloat(microsCost) / 1_000_000F;

                            fragment.price = "" + price + " " + currencyCode;

                        } catch (Exception ignored) {}

                        // A parse failure keeps the previous price, yet the texts below are still
                        // refreshed. With several entries, the last one parsed wins.
                        var fragment = BillingSetupListener.this.fragment;

                        if (fragment.binding != null) {

                            if (fragment.binding.textViewSub != null) {
                                fragment.binding.textViewSub.setText(activity.getString(R.string.bill_terms, fragment.price));
                            }

                            if (fragment.binding.textViewAll != null) {
                                fragment.binding.textViewAll.setText(activity.getString(R.string.bill_all_terms, fragment.price));
                            }

                        }
                    }
                }
            }
        };

        // The query is sent before the setup result is checked, so it goes out whatever the
        // response code is.
        billClient.querySkuDetailsAsync(params, listener);

        int responseCode = billingResult.getResponseCode();
        // Billing Library response codes: 3 shows the unavailable toast, 5 shows the error toast
        // and also closes the activity, 6 shows only the error toast, and any other code,
        // including success, shows nothing.
        switch (responseCode) {
            case 3:

                fragment.showToast(R.string.toast_unavailable);

                break;

            case 5:

                fragment.showToast(R.string.toast_error);
                activity.finish();

                break;

            case 6:

                fragment.showToast(R.string.toast_error);

                break;
            default:
                break;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {}
}
