/*
 * Robolectric tests of app-wide behaviour: start-up billing setup, the no-network dialog, network
 * callback registration across recreation, and how long an app-open ad stays usable and when it is
 * shown.
 */
package org.draletia.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.draletia.furniture.TestHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startUpBuildsBillingClientThatClearsAStaleSubscription() {
        // Clearing the stored client lets the assertion show that start-up work builds a new one.
        App.ModListLoader.setBillingClient(null);
        prefs().edit().putBoolean("subscription", true).commit();
        // Running the main looper executes the start-up work posted there, which is also expected
        // to drop the stored subscription flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(App.ModListLoader.getBillingClient());
        assertFalse(prefs().getBoolean("subscription", true));
    }

    @Test
    public void noNetworkDialogFollowsTheNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        var manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // MainActivity registers its network callback with the connectivity manager; the test
        // drives that callback directly.
        var callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        Network network = ShadowNetwork.newInstance(1);
        callback.onLost(network);
        assertTrue(activity.networkDialog.isShowing());
        callback.onAvailable(network);
        assertFalse(activity.networkDialog.isShowing());
    }

    @Test
    public void recreatingTheMainScreenKeepsOneNetworkCallback() {
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly one callback remains after recreation, so registrations do not pile up across
        // activity instances.
        controller.recreate();
        var manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(1, shadowOf(manager).getNetworkCallbacks().size());
    }

    @Test
    public void appOpenAdIsKeptThreeHoursAndNeverShownToSubscribers() {
        AppOpenManager manager = new AppOpenManager(app());
        manager.currentActivity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        manager.appOpenAd = new AppOpenAd();
        // 10,700,000 ms is 100,000 ms short of three hours (10,800,000 ms), so the ad still counts
        // as available; one millisecond past three hours it does not.
        manager.loadTime = System.currentTimeMillis() - 10_700_000;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - 10_800_001;
        assertFalse(manager.isAdAvailable());

        // Resetting the static flag and the shadow dialogs keeps an earlier show from blocking or
        // faking this result.
        AppOpenManager.isShowingAd = false;
        manager.loadTime = System.currentTimeMillis();
        ShadowDialog.reset();
        // A subscriber gets no dialog from onStart; a non-subscriber then sees the ad shown as a
        // dialog.
        subscribed(true);
        manager.onStart();
        assertNull(ShadowDialog.getLatestDialog());
        subscribed(false);
        manager.onStart();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
