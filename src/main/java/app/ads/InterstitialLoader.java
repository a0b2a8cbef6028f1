/*
 * Loads one interstitial ad for an activity unless the stored "subscription" preference is true.
 * The loaded ad is kept in a static field that every caller shares. The load starts through o8,
 * with a request built from qo2 and no2, and the result arrives on the callback. The callback
 * stores the ad and, when show was requested, displays it only if the activity is resumed at that
 * moment. Load failures and RemoteExceptions are not reported back, so callers get no failure
 * signal.
 */
package app.ads;

import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.draletia.furniture.mod.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import f.c.b.d.e.a.al2;
import f.c.b.d.e.a.el2;
import f.c.b.d.e.a.no2;
import f.c.b.d.e.a.o8;
import f.c.b.d.e.a.qo2;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoader {
	/**
	 * Overwritten on each successful load, so it holds the most recent ad from any caller.
	 */
	public static InterstitialAd interstitialAd;
	public static final InterstitialLoader INSTANCE = new InterstitialLoader();

	public final void showInterstitial(FragmentActivity a, boolean show) {
		Intrinsics.checkNotNullParameter(a, "a");
		Intrinsics.checkNotNullParameter(a, "ctx");
		// Subscribers get neither an interstitial nor a load request; the preference defaults to
		// false when unset.
		if (PreferenceManager.getDefaultSharedPreferences(a.getApplicationContext()).getBoolean("subscription", false)) return;

		String adUnitId = a.getString(R.string.ad_mob_int);
		String deviceId = "B3EEABB8EE11C2BE770B684D95219ECB";

		qo2 request = new qo2();
		request.d.add(deviceId);
		no2 adRequest = new no2(request);

		InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitial) {
				Intrinsics.checkNotNullParameter(interstitial, "interstitialAd");
				interstitialAd = interstitial;
				// With show false the ad is only cached in interstitialAd for a later caller.
				if (show) {
					// Show right away only while the activity is at least resumed
					if (a.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
						if (interstitialAd != null)
							interstitialAd.show(a);
					}
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				Intrinsics.checkNotNullParameter(adError, "adError");
			}
		};
		f.c.b.b.a.b.e(a, "Context cannot be null.");
		f.c.b.b.a.b.e(adUnitId, "AdUnitId cannot be null.");
		f.c.b.b.a.b.e(callback, "LoadCallback cannot be null.");
		o8 adLoader = new o8(a, adUnitId);
		try {
			adLoader.b.O2(el2.a(a, adRequest), new al2<>(callback, adLoader));
		} catch (RemoteException e) {
			f.c.b.d.b.k.e_2.l1("#007 Could not call remote method.", e);
		}
	}
}
