/*
 * Handles a tap on a mod's image. For a non-subscriber, once a modView exists, it shows
 * AdDialogFragment with that view and the mod. Otherwise it opens PageActivity with the mod's
 * string form. onBindViewHolder supplies the activity, holder and mod at construction.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import org.draletia.furniture.PageActivity;

public final class ModClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		Context context = this.activity;
		Intrinsics.checkNotNullExpressionValue(context, "this");
		Intrinsics.checkNotNullParameter(context, "ctx");
		// Without a subscription the ad dialog is shown instead of the page
		if (!PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("subscription", false)) {
			View modView = this.holder.fragment.modView;
			// modView stays null until a native_ad_item view has been inflated; while it is null,
			// even non-subscribers go straight to the page.
			if (modView != null) {
				DialogFragment dialog = new AdDialogFragment(modView, this.mod);
				dialog.show(this.activity.getSupportFragmentManager(), "Here can be your ad - Dialog");
				// Returning here stops the page from also opening behind the dialog.
				return;
			}
		}
		FragmentActivity activity = this.activity;
		Intrinsics.checkNotNullExpressionValue(activity, "this");
		PageActivity.launchPage(activity, this.mod.toString());
	}

	public final FragmentActivity activity;
	public final MainFragment.ModViewHolder holder;
	public final ModInfo mod;

	public ModClickListener(FragmentActivity activity, MainFragment.ModViewHolder holder, ModInfo mod) {
		this.activity = activity;
		this.holder = holder;
		this.mod = mod;
	}
}
