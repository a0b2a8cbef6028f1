package app.ads;

import android.content.Context;
import android.view.View;

import e.m.b.r;
import e.q.a;

import org.draletia.furniture.PageActivity;

/**
 * Opens a mod page, or the ad dialog first for users without a subscription.
 */
public final class ModClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		Context context = this.activity;
		g.k.c.g_2.d(context, "this");
		g.k.c.g_2.e(context, "ctx");
		// Without a subscription the ad dialog is shown instead of the page
		if (!a.a(context.getApplicationContext()).getBoolean("subscription", false)) {
			// modView is whatever view the adapter inflated last for the mod view type. While it
			// is null, even unsubscribed users go straight to the page.
			View modView = this.holder.fragment.modView;
			if (modView != null) {
				e.m.b.c_2 dialog = new AdDialogFragment(modView, this.mod);
				r manager = this.activity.m();
				dialog.i0 = false;
				dialog.j0 = true;
				e.m.b.a transaction = new e.m.b.a(manager);
				transaction.e(0, dialog, "Here can be your ad - Dialog", 1);
				transaction.d();
				return;
			}
		}
		// Subscribed users, and unsubscribed ones with no modView yet, reach this launch.
		e.m.b.e_2 activity = this.activity;
		g.k.c.g_2.d(activity, "this");
		PageActivity.launchPage(activity, this.mod.toString());
	}

	public final e.m.b.e_2 activity;
	public final MainFragment.ModViewHolder holder;
	public final ModInfo mod;

	public ModClickListener(e.m.b.e_2 activity, MainFragment.ModViewHolder holder, ModInfo mod) {
		this.activity = activity;
		this.holder = holder;
		this.mod = mod;
	}
}
