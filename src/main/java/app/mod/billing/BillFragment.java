/*
 * Shows the subscription offer and runs the Play Billing flow for it. onCreate sets the default
 * price text, and onCreateView binds the layout's six views by hand. onViewCreated then builds a
 * BillingClient that sends purchase updates to PurchaseUpdateListener and its connection result to
 * BillingSetupListener. Those listeners and the click listeners read and write billingClient,
 * price and binding directly. binding is null outside the view's lifetime, and each use of it
 * shown here checks for null first.
 */
package app.mod.billing;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.mod.ads.databinding.BillBinding;

import com.android.billingclient.api.BillingClient;

import com.draletia.furniture.mod.R;

import kotlin.Unit;

/**
 * Subscription offer screen
 */
public final class BillFragment extends androidx.fragment.app.Fragment {

    public static final int ZERO = 0;

    public BillBinding binding; // nullable

    /**
     * Left null if onViewCreated runs with no activity; code that reads it then throws
     * UninitializedPropertyAccessException.
     */
    public BillingClient billingClient;
    /**
     * Shown in both terms texts; it holds the default price string from onCreate until a SKU
     * details response replaces it.
     */
    public String price = "";

    public BillFragment() {
        super(R.layout.fragment_bill);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState
    ) {
        var view = inflater.inflate(R.layout.fragment_bill, container, false);

        // id of the view being looked up, reported when it is missing
        int missingId = R.id.buttonDecline;
        // Each lookup runs only after the previous one succeeds, so missingId names the first
        // absent view. If buttonSubscribe is missing, missingId holds R.id.buttonSubscribe and the
        // exception reads "Missing required view with ID: " followed by its resource name.
        var buttonDecline = (Button) view.findViewById(R.id.buttonDecline);
        if (buttonDecline != null) {
            missingId = R.id.buttonSubscribe;
            var buttonSubscribe = (AppCompatButton) view.findViewById(R.id.buttonSubscribe);
            if (buttonSubscribe != null) {
                missingId = R.id.messageView;
                var messageView = (TextView) view.findViewById(R.id.messageView);
                if (messageView != null) {
                    missingId = R.id.textViewAll;
                    var textViewAll = (TextView) view.findViewById(R.id.textViewAll);
                    if (textViewAll != null) {
                        missingId = R.id.textViewSub;
                        var textViewSub = (TextView) view.findViewById(R.id.textViewSub);
                        if (textViewSub != null) {
                            missingId = R.id.titleTextView;
                            var titleTextView = (TextView) view.findViewById(R.id.titleTextView);
                            if (titleTextView != null) {
                                // The layout's root must be a LinearLayout, otherwise this cast
                                // throws ClassCastException.
                                var root = (LinearLayout) view;
                                binding = new BillBinding(root, buttonDecline, buttonSubscribe, messageView,
                                        textViewAll, textViewSub, titleTextView);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Billing callbacks that arrive after this point see null and skip their view updates.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        var activity = getActivity();
        if (activity != null) {
            var listener = new PurchaseUpdateListener(activity, this);
            var client = BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();
            billingClient = client;
            client.startConnection(new BillingSetupListener(activity, this));
        }

        var binding = this.binding;
        if (binding != null) {

            if (binding.buttonDecline != null) {
                binding.buttonDecline.setOnClickListener(new BillClickListener(0, this));
            }

            if (binding.buttonSubscribe != null) {
                binding.buttonSubscribe.setOnClickListener(new BillClickListener(1, this));
            }

            if (binding.textViewAll != null) {
                // Shows the price set in onCreate at first; the asynchronous SKU response rewrites
                // both texts when it arrives.
                binding.textViewAll.setText(getResources().getString(R.string.bill_all_terms, price));
            }

            if (binding.textViewSub != null) {
                binding.textViewSub.setText(getResources().getString(R.string.bill_terms, price));
            }
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        price = getString(R.string.bill_default_price);
    }

    /**
     * Returns Unit.INSTANCE when a toast was shown, and null when the fragment has no activity, in
     * which case nothing is shown.
     */
    public final Unit showToast(int strRes) {
        var activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, strRes, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        return null;
    }
}
