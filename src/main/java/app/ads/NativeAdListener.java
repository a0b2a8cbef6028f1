/*
 * Receives loaded native ads for a NativeAdViewHolder. Each ad goes into the template view with id
 * my_template inside the fragment's current view, styled with default template styles. When the
 * fragment has no view, or its activity is already destroyed, the ad is destroyed through j5
 * afterwards.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.draletia.furniture.mod.R;

import f.c.b.d.e.a.j5;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
	@Override
	public final void onNativeAdLoaded(NativeAd ad) {
		Intrinsics.checkNotNullParameter(ad, "ad");
		NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

		TemplateView template = null;
		View view = holder.fragment.getView();
		if (view != null)
			template = view.findViewById(R.id.my_template);

		if (template != null)
			template.setStyles(styles);
		if (template != null)
			template.setNativeAd(ad);

		// Release the ad if its view or activity is already gone
		Activity activity = holder.fragment.getActivity();
		// A null activity alone does not destroy the ad; only a missing view or an activity that
		// reports isDestroyed does.
		if (view == null || activity != null && activity.isDestroyed()) {
			try {
				((j5) ad).a.destroy();
			} catch (RemoteException e) {
				// A RemoteException from destroy is handed to e_2.c1 with an empty message, and
				// the callback returns normally.
				f.c.b.d.b.k.e_2.c1("", e);
			}
		}
	}

	public final MainFragment.NativeAdViewHolder holder;

	public NativeAdListener(MainFragment.NativeAdViewHolder holder) {
		this.holder = holder;
	}
}
