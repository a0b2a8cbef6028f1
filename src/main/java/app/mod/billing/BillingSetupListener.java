package app.mod.billing;

import com.android.billingclient.api.SkuDetails;
import com.draletia.furniture.mod.R;

import f.a.a.a.i_2;
import f.a.a.a.j_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class BillingSetupListener implements f.a.a.a.e_2 {

    public final e.m.b.e_2 activity;
    public final BillFragment fragment;

    public BillingSetupListener(e.m.b.e_2 activity, BillFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void a(f.a.a.a.g_2 billingResult) {
        var skuInfo = f.c.b.e.a.G(activity.getString(R.string.billing_id));
        var skuList = new ArrayList<String>(skuInfo);

        var params = new i_2();
        params.a = "subs";
        params.b = skuList;

        var billClient = fragment.billingClient;

        if (billClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }

        var listener = new j_2() {

            @Override
            public final void a(f.a.a.a.g_2 result, List<SkuDetails> it) {
                if (it != null) {
                    for (SkuDetails details : it) {
                        try {
                            var jsonStr = details.a;
                            var json = new JSONObject(jsonStr);
                            var currencyCode = json.getString("price_currency_code");
                            var microsCost = json.getString("price_amount_micros");

                            var price = Float.parseFloat(microsCost) / 1_000_000F;

                            fragment.price = "" + price + " " + currencyCode;

                        } catch (Exception ignored) {}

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

        billClient.a(params, listener);

        int responseCode = billingResult.a;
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
    public void b() {}
}
