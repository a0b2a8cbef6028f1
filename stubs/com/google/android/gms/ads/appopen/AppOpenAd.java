// Stand-in for the Google Mobile Ads SDK, which is not served: an app-open ad, shown as a full-screen dialog that reports shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import f.c.b.d.a.b0.a;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = a.dialog(activity);
        if (callback != null) {
            dialog.setOnShowListener(d -> callback.c());
            dialog.setOnDismissListener(d -> callback.a());
        }
        dialog.show();
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void c(LoadAdError loadAdError);

        public abstract void d(AppOpenAd ad);
    }
}
