// Stand-in for the Google Mobile Ads SDK, which is not served: the null check its loaders run first.
package f.c.b.b.a;

public final class b {
    public static <T> T e(T reference, Object message) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
