// Stand-in for the Google consent library, which is not served: the consent stored on the device.
package com.google.ads.consent;

public final class ConsentData {
    private final ConsentStatus status;

    ConsentData(ConsentStatus status) {
        this.status = status;
    }

    public ConsentStatus b() {
        return status;
    }
}
