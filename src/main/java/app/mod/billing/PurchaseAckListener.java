package app.mod.billing;

import com.draletia.furniture.mod.R;

public final class PurchaseAckListener implements f.a.a.a.b {

    public final BillFragment fragment;

    public PurchaseAckListener(BillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(f.a.a.a.g_2 it) {
        var activity = fragment.g();
        if (activity != null) {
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
                        binding.messageView.setText(fragment.y(R.string.bill_thank));
                    }
                }
            }

            fragment.showToast(R.string.toast_confirmed);
        }
    }
}
