/*
 * Robolectric tests of the subscription offer: opening it from the main screen, showing the price,
 * reacting to setup results, launching the purchase flow and handling purchase updates. SkuClient
 * replaces the fragment's billing client so SKU queries answer at once with fixed details and
 * launched flows are recorded, and each test drives the billing listeners by hand with built
 * results.
 */
package org.draletia.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.draletia.furniture.TestHost.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.mod.billing.BillFragment;
import app.mod.billing.BillingSetupListener;
import app.mod.billing.PurchaseUpdateListener;

import com.android.billingclient.api.*;
import com.draletia.furniture.mod.R;

import java.util.List;

import org.draletia.furniture.billing.BillActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /** A billing client of the test's own: it answers the SKU query with the test's details. */
    static final class SkuClient extends BillingClient {
        /**
         * Parsed once from the JSON given to the constructor and returned for every SKU query.
         */
        final SkuDetails details;
        /**
         * Holds the parameters of the last launched flow; null until launchBillingFlow is called.
         */
        BillingFlowParams launched;

        /**
         * SkuDetails parses the JSON here, so malformed text fails while building the client, not
         * in the test's later steps.
         */
        SkuClient(String json) throws Exception {
            details = new SkuDetails(json);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            // The listener runs before this call returns, so assertions can follow the click or
            // setup call directly, with no looper idling.
            listener.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.OK), List.of(details));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            launched = params;
            return result(BillingClient.BillingResponseCode.OK);
        }

        /**
         * Reporting a connected, ready client lets the code under test go ahead; the remaining
         * overrides return null or do nothing.
         */
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String feature) { return null; }
        @Override public Purchase.PurchasesResult queryPurchases(String skuType) { return null; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) { }
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { }
        @Override public void endConnection() { }
        @Override public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) { }
        @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) { }
        @Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) { }
        @Override public void startConnection(BillingClientStateListener listener) { }
    }

    /**
     * price_amount_micros of 2,500,000 is 2.5 units; the tests expect "2.5 EUR", not the "2.50
     * EUR" price text, so the shown price follows the micros and the currency code.
     */
    private static final String SKU = "{\"productId\":\"subscription_placeholder\",\"type\":\"subs\",\"price\":\"2.50 EUR\","
            + "\"price_currency_code\":\"EUR\",\"price_amount_micros\":\"2500000\"}";

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** MainActivity opens the offer for a user without a subscription. */
    private static BillActivity openOffer() {
        // Starting MainActivity for a user without a subscription is expected to start the offer;
        // the test then builds BillActivity from that very intent.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent offer = nextStarted();
        assertEquals(BillActivity.class.getName(), offer.getComponent().getClassName());
        return Robolectric.buildActivity(BillActivity.class, offer).setup().get();
    }

    private static BillFragment fragment(BillActivity activity) {
        // The offer fragment lives in the activity's mainFragmentPlace container.
        return (BillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentPlace);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertToast(Activity activity, int string) {
        assertEquals(activity.getString(string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerShowsTheDefaultPriceThenTheSkuPrice() throws Exception {
        BillActivity offer = openOffer();
        // Before any SKU details arrive, the terms show the default 1.99 USD and the unavailable
        // toast has appeared.
        assertEquals(offer.getString(R.string.bill_terms, "1.99 USD"), text(offer, R.id.textViewSub));
        assertToast(offer, R.string.toast_unavailable);

        BillFragment fragment = fragment(offer);
        fragment.billingClient = new SkuClient(SKU);
        // Setup finishing with OK on the swapped client queries the SKU, and SkuClient answers
        // synchronously, so both term texts change at once.
        new BillingSetupListener(offer, fragment).onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK));
        assertEquals(offer.getString(R.string.bill_terms, "2.5 EUR"), text(offer, R.id.textViewSub));
        assertEquals(offer.getString(R.string.bill_all_terms, "2.5 EUR"), text(offer, R.id.textViewAll));
    }

    @Test
    public void setUpErrorsToastAndAFatalOneClosesTheOffer() {
        BillActivity offer = openOffer();
        var listener = new BillingSetupListener(offer, fragment(offer));
        ShadowToast.reset();
        // ITEM_UNAVAILABLE during setup shows no toast; ERROR toasts but keeps the offer open;
        // DEVELOPER_ERROR toasts and finishes it, making two toasts since the reset.
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE));
        assertEquals(0, ShadowToast.shownToastCount());
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.ERROR));
        assertToast(offer, R.string.toast_error);
        assertFalse(offer.isFinishing());
        listener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.DEVELOPER_ERROR));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void subscribeLaunchesTheFlowOrToastsWithoutDetailsAndDeclineCloses() throws Exception {
        BillActivity offer = openOffer();
        // With the activity's own client no details come back, and the click ends in the
        // subscription-unavailable toast.
        offer.findViewById(R.id.buttonSubscribe).performClick();
        assertToast(offer, R.string.toast_sub_unavailable);

        SkuClient client = new SkuClient(SKU);
        fragment(offer).billingClient = client;
        // After SkuClient is swapped in, the same click reaches launchBillingFlow, which records
        // the parameters in launched.
        offer.findViewById(R.id.buttonSubscribe).performClick();
        assertNotNull(client.launched);

        offer.findViewById(R.id.buttonDecline).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void onlyPurchasedUnacknowledgedPurchasesAreAcknowledgedThenStored() throws Exception {
        BillActivity offer = openOffer();
        var listener = new PurchaseUpdateListener(offer, fragment(offer));
        String json = "{\"productId\":\"subscription_placeholder\",\"purchaseToken\":\"token\",\"purchaseState\":%d,\"acknowledged\":%b}";
        // One purchase is already acknowledged and the other has a different purchase state, so
        // neither stores the subscription, yet the thanks toast still shows.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(
                new Purchase(String.format(json, 0, true), "signature"),
                new Purchase(String.format(json, 4, false), "signature")));
        assertFalse(prefs().getBoolean("subscription", false));
        assertToast(offer, R.string.bill_thank);

        // A single unacknowledged purchase in state 0 stores the subscription flag; the message
        // then reads the thanks text and the title is emptied.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), List.of(new Purchase(String.format(json, 0, false), "signature")));
        assertTrue(prefs().getBoolean("subscription", false));
        assertEquals(offer.getString(R.string.bill_thank), text(offer, R.id.messageView));
        assertEquals("", text(offer, R.id.titleTextView));
    }

    @Test
    public void alreadyOwnedStoresTheSubscriptionAndOtherCodesToast() {
        BillActivity offer = openOffer();
        var listener = new PurchaseUpdateListener(offer, fragment(offer));
        // Each row pairs a purchase-update response code with the toast it must show.
        int[][] toasts = {
                {BillingClient.BillingResponseCode.USER_CANCELED, R.string.toast_user_cancelled},
                {BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, R.string.toast_unavailable},
                {BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, R.string.toast_sub_unavailable},
                {BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, R.string.toast_disconnected},
                {BillingClient.BillingResponseCode.ERROR, R.string.toast_error}};
        for (int[] codeAndToast : toasts) {
            // A null purchase list is passed, since only the response code matters for these
            // codes.
            listener.onPurchasesUpdated(result(codeAndToast[0]), null);
            assertToast(offer, codeAndToast[1]);
        }
        assertFalse(prefs().getBoolean("subscription", false));

        // ITEM_ALREADY_OWNED is the one code here that also stores the subscription and shows the
        // thanks message.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertToast(offer, R.string.toast_already_owned);
        assertTrue(prefs().getBoolean("subscription", false));
        assertEquals(offer.getString(R.string.bill_thank), text(offer, R.id.messageView));
    }
}
