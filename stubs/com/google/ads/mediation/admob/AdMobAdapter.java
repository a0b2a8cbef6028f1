// Stand-in for the Google Mobile Ads SDK, which is not served: only the key class of the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
