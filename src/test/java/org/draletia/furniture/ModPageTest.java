/*
 * Robolectric tests of opening a mod: the ad dialog that counts down before the page, the page's
 * own countdown to a download form, opening or copying the download link, the interstitial and
 * native ads, and the ad-free path for subscribers. The helpers cache one mod so the main list
 * shows it, click its row, and search started intents for a given activity.
 */
package org.draletia.furniture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.draletia.furniture.TestHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MainFragment;
import app.ads.ModInfo;

import com.draletia.furniture.mod.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModPageTest {
    /**
     * Empty image link; the download link points at the local test port.
     */
    private static final ModInfo MOD = new ModInfo("Oak Table", "A wooden table", "", "http://localhost:8089/oak.mcpack");

    private static ActivityController<MainActivity> mainControllerWithCachedMod() {
        prefs().edit().putString("cache", new JSONArray().put(MOD.toJson()).toString()).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static MainActivity mainWithCachedMod() {
        return mainControllerWithCachedMod().get();
    }

    private static void clickMod(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Only ModViewHolder rows are clicked, so ad rows in the list are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof MainFragment.ModViewHolder)
                ((MainFragment.ModViewHolder) list.getChildViewHolder(list.getChildAt(i))).imageView.performClick();
        }
        // Idling 10 ms lets the click's posted work run, such as showing the dialog.
        idleFor(10);
    }

    /**
     * Drops started intents of other activities until one for the given type appears; returns null
     * once none are left.
     */
    private static Intent nextStartedOf(Class<?> type) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static PageActivity page() {
        // The page reads its mod from the "extra mod json" extra, given here as MOD.toString().
        Intent intent = new Intent(app(), PageActivity.class).putExtra("extra mod json", MOD.toString());
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    private static boolean showsAd(View template) {
        // A filled ad template has exactly one child, a TextView reading "Ad".
        return ((ViewGroup) template).getChildCount() == 1
                && "Ad".contentEquals(((TextView) ((ViewGroup) template).getChildAt(0)).getText());
    }

    @Test
    public void openingAModCountsDownInTheAdDialogBeforeThePage() {
        MainActivity main = mainWithCachedMod();
        clickMod(main);
        var dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Here can be your ad - Dialog");
        View next = dialog.getDialog().findViewById(R.id.buttonNext);
        assertTrue(showsAd(dialog.getDialog().findViewById(R.id.my_template)));
        // The next button stays gone at 3.4 s and shows by 3.6 s, so the dialog's countdown ends
        // between those times.
        idleFor(3400);
        assertEquals(View.GONE, next.getVisibility());
        idleFor(200);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // Pressing next starts PageActivity with the same mod text in its extra.
        assertEquals(MOD.toString(), nextStartedOf(PageActivity.class).getStringExtra("extra mod json"));
    }

    @Test
    public void adDialogClosesWhenTheMainScreenIsRecreated() {
        ActivityController<MainActivity> controller = mainControllerWithCachedMod();
        clickMod(controller.get());
        // Recreating the main screen must remove the ad dialog fragment rather than restore it.
        controller.recreate();
        idleFor(10);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("Here can be your ad - Dialog"));
    }

    @Test
    public void pageShowsTheModAndAdThenCountsDownToTheFinalForm() {
        PageActivity page = page();
        assertEquals(MOD.title, ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(MOD.text, ((TextView) page.findViewById(R.id.textView)).getText().toString());
        assertTrue(showsAd(page.findViewById(R.id.my_template)));
        // The page countdown starts at 4 with the button hidden; by 3.5 s the button shows.
        assertEquals("4", ((TextView) page.findViewById(R.id.timerTextView)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.buttonNext).getVisibility());
        idleFor(3500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.buttonNext).getVisibility());
        page.findViewById(R.id.buttonNext).performClick();
        idleFor(10);
        // The click switches the page to its final form, with the download label and the steps
        // visible.
        assertEquals(page.getString(R.string.button_download), ((TextView) page.findViewById(R.id.buttonNext)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.stepsTextView).getVisibility());
    }

    private static PageActivity finalPage() {
        PageActivity page = page();
        // onModSelected moves straight to the final form, skipping the countdown.
        page.onModSelected(MOD.toString());
        idleFor(10);
        return page;
    }

    @Test
    public void downloadOpensTheLinkThenRestartsTheMainScreen() {
        PageActivity page = finalPage();
        page.findViewById(R.id.buttonNext).performClick();
        // Download opens the link with ACTION_VIEW and keeps the page open at first; after 4.5 s
        // of idling the page has finished and started MainActivity with CLEAR_TASK.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(MOD.downloadUrl, view.getDataString());
        assertFalse(page.isFinishing());
        idleFor(4500);
        assertTrue(page.isFinishing());
        assertTrue((nextStartedOf(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void downloadWithNoAppForTheLinkCopiesIt() {
        PageActivity page = finalPage();
        // With activity checking on, starting an intent that nothing resolves throws, and the page
        // instead toasts and copies the link to the clipboard.
        shadowOf(app()).checkActivities(true);
        page.findViewById(R.id.buttonNext).performClick();
        assertEquals("No app to open http. Link copied to clipboard", ShadowToast.getTextOfLatestToast());
        var clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MOD.downloadUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void interstitialShowsWhileThePageIsResumed() {
        page();
        // The interstitial appears as a dialog whose content begins with "Ad" once posted work has
        // run.
        idleFor(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ViewGroup content = ad.findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("Ad"));
    }

    @Test
    public void nativeAdFillsTheTemplateOfTheListsAdRow() {
        MainActivity main = mainWithCachedMod();
        assertTrue(showsAd(main.findViewById(R.id.my_template)));
    }

    @Test
    public void subscribersSeeNoAds() {
        subscribed(true);
        MainActivity main = mainWithCachedMod();
        // Subscribers get no ad template row, no ad dialog on click and PageActivity started
        // directly, then an empty page template and no interstitial.
        assertNull(main.findViewById(R.id.my_template));
        clickMod(main);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Here can be your ad - Dialog"));
        assertEquals(MOD.toString(), nextStartedOf(PageActivity.class).getStringExtra("extra mod json"));

        ShadowDialog.reset();
        PageActivity page = page();
        idleFor(10);
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.my_template)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
