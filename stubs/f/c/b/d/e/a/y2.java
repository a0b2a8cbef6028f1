// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad options as the loader takes them.
package f.c.b.d.e.a;

public final class y2 {
    public y2(int version, boolean returnUrlsForImageAssets, int imageOrientation, int adChoicesPlacement,
              boolean requestMultipleImages, w videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
