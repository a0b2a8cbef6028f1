// Stand-in for the Google Mobile Ads SDK, which is not served: native ad options at their defaults, in the fields the shrunk calls read.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public final boolean a = false;
    public final int b = 0;
    public final int c = 1;
    public final boolean d = false;
    public final Object e = null;
    public final boolean f = false;

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
