/*
 * Holds the views of the subscription offer, each stored once by the constructor: decline and
 * subscribe buttons and four texts.
 */
package app.mod.ads.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * View binding of fragment_bill, as view binding generates it.
 */
public final class BillBinding {
    private final LinearLayout rootView;
    public final Button buttonDecline;
    public final AppCompatButton buttonSubscribe;
    /**
     * BillingTest expects the thanks text here once a subscription is stored, while the title text
     * is emptied.
     */
    public final TextView messageView;
    /**
     * Both term texts carry the price; in BillingTest it reads 1.99 USD until SKU details give
     * another.
     */
    public final TextView textViewAll;
    public final TextView textViewSub;
    public final TextView titleTextView;

    public BillBinding(LinearLayout rootView, Button buttonDecline, AppCompatButton buttonSubscribe,
                       TextView messageView, TextView textViewAll, TextView textViewSub,
                       TextView titleTextView) {
        this.rootView = rootView;
        this.buttonDecline = buttonDecline;
        this.buttonSubscribe = buttonSubscribe;
        this.messageView = messageView;
        this.textViewAll = textViewAll;
        this.textViewSub = textViewSub;
        this.titleTextView = titleTextView;
    }
}
