// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad loader and its builder, over the loader the shrunk calls use.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import f.c.b.d.e.a.am2;
import f.c.b.d.e.a.el2;
import f.c.b.d.e.a.em2;
import f.c.b.d.e.a.gb;
import f.c.b.d.e.a.qm2;
import f.c.b.d.e.a.s5;
import f.c.b.d.e.a.xk2;

public class AdLoader {
    public final Context a;
    public final qm2 b;

    public AdLoader(Context context, qm2 loader) {
        a = context;
        b = loader;
    }

    public boolean isLoading() {
        try {
            return b.u();
        } catch (RemoteException e) {
            return false;
        }
    }

    public void loadAd(AdRequest request) {
        try {
            // This stub drops a failed call silently; the Mobile Ads SDK logs it.
            b.k6(el2.a(a, request.a), 1);
        } catch (RemoteException ignored) {
        }
    }

    public static class Builder {
        private final Context context;
        private final qm2 loader;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            loader = (qm2) new am2(em2.j.b, context, adUnitId, new gb()).b(context, false);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            try {
                loader.K6(new s5(listener));
            } catch (RemoteException ignored) {
            }
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            try {
                loader.p6(new xk2(listener));
            } catch (RemoteException ignored) {
            }
            return this;
        }

        /**
         * Options are ignored in this stub, unlike the Mobile Ads SDK, which passes them to the
         * loader.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, loader);
        }
    }
}
