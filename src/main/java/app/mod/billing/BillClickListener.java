package app.mod.billing;

import com.draletia.furniture.mod.R;

import f.a.a.a.i_2;

import java.util.ArrayList;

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

                var activity = ((BillFragment) fragment).g();
                if (activity != null) {
                    activity.finish();
                }

                break;
            }
            case 1: {
                var frag = ((BillFragment) fragment);

                var billingClient = frag.billingClient;

                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                } else {

                    var skuInfo = f.c.b.e.a.G(frag.y(R.string.billing_id));
                    var skuList = new ArrayList<String>(skuInfo);

                    var params = new i_2();
                    params.a = "subs";
                    params.b = skuList;

                    var listener = new SubscriptionSkuListener(frag, billingClient);
                    billingClient.a(params, listener);
                }
                break;
            }
            default:
                throw null;
        }
    }
}
