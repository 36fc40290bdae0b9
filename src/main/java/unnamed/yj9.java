/*
 * Keeps only the headers map from its constructor arguments; the shared static AtomicLong b starts
 * at 0.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class yj9 {
    public static final AtomicLong b;
    public final Map a;
    static {
        b = new AtomicLong();
    }

    public yj9(oc4 scope, Uri uri, Map headers, long maxSize, long maxAge) {
        super();
        this.a = headers;
    }
}
