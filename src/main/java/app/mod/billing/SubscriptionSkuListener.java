/*
 * Answers the subscription SKU query. With no details it shows the unavailable toast; otherwise it
 * starts the purchase flow for the first entry, on the fragment's activity.
 */
package app.mod.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.draletia.furniture.mod.R;

import java.util.List;

/**
 * Launches the billing flow for the subscription's details; the purchase result then reaches the
 * client's PurchaseUpdateListener.
 */
public final class SubscriptionSkuListener implements SkuDetailsResponseListener {

    public final BillFragment fragment;
    public final BillingClient billingClient;

    public SubscriptionSkuListener(BillFragment fragment, BillingClient billingClient) {
        this.fragment = fragment;
        this.billingClient = billingClient;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null list is handled like an empty one, so a failed query also ends in the toast
        // rather than an exception.
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            fragment.showToast(R.string.toast_sub_unavailable);
            return;
        }
        var activity = fragment.getActivity();
        // getActivity is null while the fragment is detached, and the flow is then skipped without
        // a toast.
        if (activity != null) {
            var params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(activity, params);
        }
    }
}
