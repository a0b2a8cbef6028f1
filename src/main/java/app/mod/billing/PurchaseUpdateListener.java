package app.mod.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.draletia.furniture.mod.R;

import f.a.a.a.a0;
import f.a.a.a.b0;
import f.a.a.a.h_2;
import f.a.a.a.s;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements h_2 {

    public final e.m.b.e_2 activity;
    public final BillFragment fragment;


    public PurchaseUpdateListener(e.m.b.e_2 activity, BillFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void a(f.a.a.a.g_2 billingResult, List<Purchase> list) {
        var fragment = this.fragment;

        int toastStringId = R.string.toast_error;

        var responseCode = billingResult.a;

        switch (responseCode) {
            case 0:

                if (list != null) {
                    for (Purchase it : list) {
                        var frag = fragment;

                        var json = it.c;
                        boolean acknowledged = json.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            // a raw state of 4 is pending (2), anything else counts as purchased (1)
                            int purchaseState = json.optInt("purchaseState", 1) != 4 ? 1 : 2;
                            if (purchaseState == 1) {
                                String purchaseToken = json.optString("token", json.optString("purchaseToken"));

                                var billClient = frag.billingClient;
                                if (billClient == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }

                                if (purchaseToken == null)
                                    throw new IllegalArgumentException("Purchase token must be set");

                                var params = new f.a.a.a.a();
                                params.a = purchaseToken;

                                var listener = new PurchaseAckListener(frag);

                                // acknowledge the purchase; each failed precondition reports its result to the listener
                                var clientImpl = (f.a.a.a.d_2) billClient;
                                if (!clientImpl.b()) {
                                    listener.a(s.l);
                                } else if (TextUtils.isEmpty(params.a)) {
                                    f.c.b.d.e.e.a.b("BillingClient", "Please provide a valid purchase token.");
                                    listener.a(s.i);
                                } else if (!clientImpl.m) {
                                    listener.a(s.b);
                                } else if (clientImpl.f(new a0(clientImpl, params, listener), 30000L,
                                        new b0(listener)) == null) {
                                    listener.a(clientImpl.d());
                                }
                            }
                        }

                        fragment.showToast(R.string.bill_thank);
                    }
                }

                return;

            case 1:

                toastStringId = R.string.toast_user_cancelled;

                break;

            case 3:

                toastStringId = R.string.toast_unavailable;
                break;

            case 4:

                toastStringId = R.string.toast_sub_unavailable;
                break;

            case 7:

                fragment.showToast(R.string.toast_already_owned);

                var activity = this.activity;

                var preferences
                        = e.q.a.a(activity);

                var editor = preferences.edit();
                editor.putBoolean("subscription", true).apply();

                {
                    var binding = fragment.binding;
                    if (binding != null) {
                        if (binding.titleTextView != null) {
                            binding.titleTextView.setText("");
                        }
                    }
                }

                {
                    var binding = fragment.binding;
                    if (binding != null) {
                        if (binding.messageView != null) {
                            binding.messageView.setText(this.activity.getString(R.string.bill_thank));
                        }
                    }
                }

                return;

            case -1:

                toastStringId = R.string.toast_disconnected;

                break;

            default:

                break;
        }

        fragment.showToast(toastStringId);
    }
}
