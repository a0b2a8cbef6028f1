// Stand-in for the Google Mobile Ads SDK, which is not served: a request with its test devices and network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

import f.c.b.d.e.a.no2;
import f.c.b.d.e.a.qo2;

public class AdRequest {
    public final no2 a;

    protected AdRequest(Builder builder) {
        a = new no2(builder.a);
    }

    public static class Builder {
        public final qo2 a = new qo2();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            a.b.putBundle(adapterClass.getName(), networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
