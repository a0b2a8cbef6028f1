// Stand-in for the Google Mobile Ads SDK, which is not served: a request being built: test devices (d) and network extras (b).
package f.c.b.d.e.a;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class qo2 {
    public final Set<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
}
