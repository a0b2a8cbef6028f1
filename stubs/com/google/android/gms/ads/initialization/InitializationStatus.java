// Stand-in for the Google Mobile Ads SDK, which is not served: the status handed on when initialising completes.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
