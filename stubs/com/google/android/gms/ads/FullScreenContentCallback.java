// Stand-in for the Google Mobile Ads SDK, which is not served: hears a full-screen ad shown (c) and dismissed (a).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
