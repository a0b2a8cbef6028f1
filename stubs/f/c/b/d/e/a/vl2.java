// Stand-in for the Google Mobile Ads SDK, which is not served: builds the app-open ad loader.
package f.c.b.d.e.a;

import android.content.Context;

public final class vl2 {
    public vl2(rl2 factory, Context context, gl2 size, String adUnitId, gb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new xm2(context);
    }
}
