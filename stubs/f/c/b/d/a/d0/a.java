// Stand-in for the Google Mobile Ads SDK, which is not served: the native ad options under their shrunk names, at their defaults.
package f.c.b.d.a.d0;

public final class a {
    public final boolean a = false;
    public final int b = 0;
    public final int c = 1;
    public final boolean d = false;
    public final Object e = null;
    public final boolean f = false;

    public static final class a_2 {
        public a a() {
            return new a();
        }
    }
}
