// Stand-in for the Google Mobile Ads SDK, which is not served: builds the native ad loader.
package f.c.b.d.e.a;

import android.content.Context;

public final class am2 {
    public am2(rl2 factory, Context context, String adUnitId, gb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new qm2(context);
    }
}
