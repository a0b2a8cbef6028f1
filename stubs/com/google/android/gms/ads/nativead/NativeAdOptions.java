// Stand-in for the Google Mobile Ads SDK, which is not served: native ad options, none set.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
