// Stand-in for the Google Mobile Ads SDK, which is not served: the SDK's log.
package f.c.b.d.b.k;

import android.util.Log;

public final class e_2 {
    public static void c1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void g1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void l1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
