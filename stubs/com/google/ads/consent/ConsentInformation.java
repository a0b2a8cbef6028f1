// Stand-in for the Google consent library, which is not served: reports the consent status stored on the device, UNKNOWN when none is.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private static ConsentInformation instance;
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null)
            instance = new ConsentInformation(context);
        return instance;
    }

    public ConsentData f() {
        String stored = preferences.getString("consent_status", null);
        return new ConsentData(stored == null ? ConsentStatus.UNKNOWN : ConsentStatus.valueOf(stored));
    }

    public ConsentStatus getConsentStatus() {
        return f().b();
    }
}
