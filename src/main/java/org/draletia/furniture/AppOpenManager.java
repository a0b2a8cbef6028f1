/*
 * Shows an app-open ad each time the app process comes to the foreground, unless the
 * "subscription" preference is true. The constructor registers the same instance for activity
 * callbacks, which keep currentActivity pointing at the last started or resumed activity, and for
 * process lifecycle events, whose ON_START calls showAdIfAvailable. A loaded ad is cached with its
 * load time and counts as usable for three hours; asking to show a missing or stale ad starts
 * fetchAd instead. The static showOnLoad lets a successful load display right away, and a failed
 * load replaces the current activity with MainActivity in a new task.
 */
package org.draletia.furniture;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.draletia.furniture.mod.R;

import f.c.b.b.a.b;
import f.c.b.d.b.k.e_2;
import f.c.b.d.e.a.el2;
import f.c.b.d.e.a.em2;
import f.c.b.d.e.a.fh2;
import f.c.b.d.e.a.gb;
import f.c.b.d.e.a.gl2;
import f.c.b.d.e.a.no2;
import f.c.b.d.e.a.ql2;
import f.c.b.d.e.a.rl2;
import f.c.b.d.e.a.vl2;
import f.c.b.d.e.a.xm2;

import kotlin.Unit;

import java.util.Objects;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The cached ad is set by onAdLoaded and cleared after dismissal, so the next show request has
     * to load a new one.
     */
    public AppOpenAd appOpenAd;
    /**
     * Wall-clock milliseconds when appOpenAd arrived, compared in isAdAvailable.
     */
    public long loadTime;
    public final Application application;
    /**
     * Null after any activity is destroyed, whichever one it was; while null, nothing is shown and
     * a failed load relaunches nothing.
     */
    public Activity currentActivity;

    public AppOpenManager(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final boolean isAdAvailable() {
        // 10800000 ms is 3 hours: an ad loaded at 12:00:00.000 is still available at 14:59:59.999
        // and stale from 15:00:00.000 on.
        return appOpenAd != null && (System.currentTimeMillis() - this.loadTime) < 10800000;
    }

    public final void fetchAd() {
        // A fresh cached ad is kept, while an expired one gets replaced by a new load.
        if (isAdAvailable())
            return;

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                // Clearing showOnLoad stops a later successful load from popping up an ad without
                // a show request.
                AppOpenManager.showOnLoad = false;

                final Activity act = currentActivity;
                if (act == null)
                    return;

                // NEW_TASK together with CLEAR_TASK discards the existing task stack, so
                // MainActivity starts as the only activity.
                final Intent mainActivityIntent
                        = new Intent(act, MainActivity.class);
                mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                act.finish();
                act.startActivity(mainActivityIntent);
            }

            @Override
            public void onAdLoaded(final AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new java.util.Date()).getTime();
                // showOnLoad starts true and is cleared by load failure, dismissal and show
                // failure, so normally only the first load after launch is shown at once.
                if (showOnLoad)
                    showAdIfAvailable();
            }

        };

        final Application c = application;
        final String adID = application.getString(R.string.ad_mob_app_open);
        AdRequest request;
        final Bundle extras = new Bundle();
        // These extras are attached only in the non-personalized branch below.
        extras.putString("npa", "1");
        ConsentInformation consentInformation =
                ConsentInformation.getInstance(c);

        final ConsentStatus consentStatus;
        // The status is read while holding the ConsentInformation instance's monitor.
        synchronized (consentInformation) {
            consentStatus = consentInformation.f().b();
        }

        // Ads are non-personalized when the status is NON_PERSONALIZED or the stored consent flag
        // is false or absent; only status other than NON_PERSONALIZED plus a true flag gives a
        // plain request.
        if(consentStatus == ConsentStatus.NON_PERSONALIZED ||
                !(PreferenceManager.getDefaultSharedPreferences(c).getBoolean("Consent to get personalized ad", false))) {
            request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            request = new AdRequest.Builder()
                    .build();
        }

        // Loads the app open ad through the ads SDK's internal loader
        b.e(c, "Context cannot be null.");
        b.e(adID, "adUnitId cannot be null.");
        b.e(request, "AdRequest cannot be null.");
        no2 requestParcel = request.a;

        gb adapterCreator = new gb();
        try {
            if (false) {
                throw new RemoteException();
            } else {
                gl2 adConfig = gl2.g();
                rl2 clientFactory = em2.j.b;
                Objects.requireNonNull(clientFactory);

                xm2 adManager = (xm2) (new vl2(clientFactory, c, adConfig, adID, adapterCreator)).b(c, false);
                adManager.o3(new ql2(1));
                adManager.W1(new fh2(loadCallback, adID));
                adManager.t3(el2.a(c, requestParcel));
            }
        } catch (RemoteException remoteException) {
            // Catching the exception here means fetchAd returns normally even when the remote
            // calls fail.
            e_2.l1("#007 Could not call remote method.", remoteException);
        }
    }

    /**
     * Returns null when no activity is known, otherwise Unit after the subscription check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final Unit onStart() {
        final Activity act = currentActivity;
        if (act == null)
            return null;
        if (!PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext()).getBoolean("subscription", false))
            showAdIfAvailable();
        return Unit.INSTANCE;
    }

    public final void showAdIfAvailable() {
        // When an ad is showing, fetchAd usually returns at once because the ad is still cached;
        // when none is fresh it loads one, and onAdLoaded calls back here if showOnLoad is still
        // true.
        if (isShowingAd || !isAdAvailable()) {
            fetchAd();
            return;
        }

        final FullScreenContentCallback fullScreenContentCallback
                = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // After dismissal, a replacement is loaded right away for the next ON_START, and
                // showOnLoad is false so that preload isn't shown immediately.
                appOpenAd = null;
                isShowingAd = false;
                showOnLoad = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // The unshown ad stays cached and isShowingAd is left unchanged.
                showOnLoad = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        };

        final AppOpenAd ad = appOpenAd;
        if (ad != null)
            ad.setFullScreenContentCallback(fullScreenContentCallback);
        final Activity act = currentActivity;
        // Without a current activity the callback is attached but nothing is shown.
        if (act != null) {
            final AppOpenAd adToShow = appOpenAd;
            if (adToShow != null)
                adToShow.show(act);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Both flags are static, so they are shared by every instance and by both callbacks.
     */
    public static boolean isShowingAd;
    public static boolean showOnLoad = true;
}
