/*
 * Handles the two buttons of the subscription screen, chosen by action. Action 0 finishes the host
 * activity. Action 1 asks the billing client for details of the subscription whose product id is
 * the billing_id string and passes the answer to SubscriptionSkuListener. The fragment is stored
 * as Object and cast to BillFragment on each click.
 */
package app.mod.billing;

import com.draletia.furniture.mod.R;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BillClickListener implements android.view.View.OnClickListener {

    // 0 = decline, 1 = subscribe
    public final int action;
    public final Object fragment;

    public BillClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0: {

                var activity = ((BillFragment) fragment).getActivity();
                if (activity != null) {
                    activity.finish();
                }

                break;
            }
            case 1: {
                var frag = ((BillFragment) fragment);

                var billingClient = frag.billingClient;

                // A click before onViewCreated has built the client raises Kotlin's
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else {

                    var skuInfo = CollectionsKt.listOf(frag.getString(R.string.billing_id));
                    var skuList = new ArrayList<String>(skuInfo);

                    var params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuList).build();

                    var listener = new SubscriptionSkuListener(frag, billingClient);
                    billingClient.querySkuDetailsAsync(params, listener);
                }
                break;
            }
            // Any other action value throws a NullPointerException.
            default:
                throw null;
        }
    }
}
