// Stand-in for the Google Mobile Ads SDK, which is not served: hands a request to a loader, and answers every load on the main thread.
package f.c.b.d.e.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import com.google.android.gms.ads.LoadAdError;

public final class el2 {
    public static no2 a(Context context, no2 request) {
        return request;
    }

    /** Answers with the ad while the device has a connected network, else with a network error. */
    static void answer(Context context, Runnable loaded, Consumer<LoadAdError> failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected)
                loaded.run();
            else
                failed.accept(new LoadAdError(2, "Network error"));
        });
    }
}
