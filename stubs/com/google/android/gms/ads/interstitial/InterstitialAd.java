// Stand-in for the Google Mobile Ads SDK, which is not served: an interstitial ad, shown as a full-screen dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    public void show(Activity activity) {
        dialog(activity).show();
    }

    /** A full-screen dialog that shows the word "Ad" and closes when tapped. */
    public static Dialog dialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad\n\nTap to close");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.rgb(255, 213, 79));
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label);
        return dialog;
    }
}
