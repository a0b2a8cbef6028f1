/*
 * Completes a purchase once its acknowledgement comes back. While the fragment is still attached,
 * it sets the "subscription" flag in the default shared preferences, blanks the title, and shows
 * the thank-you message and the confirmed toast. The BillingResult's code is not read, so these
 * steps run for any result.
 */
package app.mod.billing;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.draletia.furniture.mod.R;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {

    public final BillFragment fragment;

    public PurchaseAckListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        // With no activity nothing is stored, so the flag stays unset for a detached fragment.
        var activity = fragment.getActivity();
        if (activity != null) {
            var preferences
                    = PreferenceManager.getDefaultSharedPreferences(activity);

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
                        binding.messageView.setText(fragment.getString(R.string.bill_thank));
                    }
                }
            }

            fragment.showToast(R.string.toast_confirmed);
        }
    }
}
