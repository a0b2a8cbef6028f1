/*
 * Handles purchase results delivered to BillFragment's BillingClient. A successful update
 * acknowledges each new purchased item through PurchaseAckListener, which records the
 * subscription. An already-owned result records it here and updates the screen the same way. Every
 * other result ends in one toast chosen by response code.
 */
package app.mod.billing;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.draletia.furniture.mod.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {

    public final FragmentActivity activity;
    public final BillFragment fragment;


    public PurchaseUpdateListener(FragmentActivity activity, BillFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        var fragment = this.fragment;

        // Fallback for codes that have no case of their own: a code of 2, for example, reaches
        // default and shows the error toast.
        int toastStringId = R.string.toast_error;

        var responseCode = billingResult.getResponseCode();

        switch (responseCode) {
            // Code 0 returns early, so the fallback toast is skipped; a null list shows nothing at
            // all.
            case 0:

                if (list != null) {
                    for (Purchase it : list) {
                        var frag = fragment;

                        boolean acknowledged = it.isAcknowledged();
                        // Already acknowledged and pending purchases are not acknowledged again,
                        // but each purchase in the list still gets the thank toast below.
                        if (!acknowledged) {
                            // a raw state of 4 is pending (2), anything else counts as purchased (1)
                            int purchaseState = it.getPurchaseState();
                            if (purchaseState == 1) {
                                String purchaseToken = it.getPurchaseToken();

                                var billClient = frag.billingClient;
                                if (billClient == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }

                                // A purchased item without a token stops the loop with
                                // IllegalArgumentException before its acknowledgement is sent.
                                if (purchaseToken == null)
                                    throw new IllegalArgumentException("Purchase token must be set");

                                var params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

                                var listener = new PurchaseAckListener(frag);

                                // acknowledge the purchase; each failed precondition reports its result to the listener
                                billClient.acknowledgePurchase(params, listener);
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

            // Already owned: the subscription flag and the screen are set here without an
            // acknowledgement, with the same steps as PurchaseAckListener. The method then
            // returns, so no second toast follows.
            case 7:

                fragment.showToast(R.string.toast_already_owned);

                var activity = this.activity;

                var preferences
                        = PreferenceManager.getDefaultSharedPreferences(activity);

                var editor = preferences.edit();
                // Written with apply, so the in-memory value changes at once and the file is saved
                // asynchronously.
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

        // Reached by codes 1, 3, 4 and -1 and by any code without a case, each giving exactly one
        // toast.
        fragment.showToast(toastStringId);
    }
}
