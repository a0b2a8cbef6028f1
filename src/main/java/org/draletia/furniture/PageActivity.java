/*
 * Shows a PageFragment built from a JSON string passed in the launch intent, and replaces it with
 * a new PageFragment whenever the fragment reports a selected mod. Both the activity's creation
 * and each selection ask InterstitialLoader to show an interstitial.
 */
package org.draletia.furniture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ads.InterstitialLoader;
import app.ads.PageFragment;

import com.draletia.furniture.mod.R;

public final class PageActivity extends AppCompatActivity
        implements PageFragment.ModListener {
    public PageActivity() {
        super(R.layout.activity_fragment);
    }

    /**
     * This intent key is written by launchPage and read back in onCreate.
     */
    private static final String EXTRA_MOD = "extra mod json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Fragment f = getSupportFragmentManager()
                .findFragmentById(R.id.mainFragmentPlace);
        final Intent intent = getIntent();
        String json = intent == null ? null : intent.getStringExtra(EXTRA_MOD);
        // A missing intent or extra falls back to an empty JSON object.
        if (json == null)
            json = "{}";

        // The fragment is added only when none exists, so a fragment restored after recreation is
        // kept, not duplicated.
        if (f == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mainFragmentPlace, PageFragment.newInstance(json, false))
                    .commit();
        }
        InterstitialLoader.INSTANCE.showInterstitial(this, true);
    }

    @Override
    public void onModSelected(final String json) {
        // The replace isn't added to the back stack, so Back leaves the activity rather than
        // returning to the previous page.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mainFragmentPlace, PageFragment.newInstance(json, true))
                .commit();
        InterstitialLoader.INSTANCE.showInterstitial(this, true);
    }


    /**
     * Callers pass the mod JSON here, and it reaches the first PageFragment through the EXTRA_MOD
     * extra.
     */
    public static final void launchPage(Activity a, String modJSON) {
        final Intent i = new Intent(a, PageActivity.class);
        i.putExtra(EXTRA_MOD, modJSON);
        a.startActivity(i);
    }

}
