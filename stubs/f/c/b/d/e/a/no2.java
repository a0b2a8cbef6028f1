// Stand-in for the Google Mobile Ads SDK, which is not served: a built request: test devices (d) and network extras (b).
package f.c.b.d.e.a;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class no2 {
    public final Set<String> d;
    public final Bundle b;

    public no2(qo2 builder) {
        d = new HashSet<>(builder.d);
        b = new Bundle(builder.b);
    }
}
