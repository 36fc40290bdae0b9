/*
 * Wraps a zzaj delegate by handing it to MapsObjectWrapper and adds no behaviour of its own.
 */
package unnamed;

import com.google.android.gms.internal.maps.zzaj;

public final class MapsDelegateWrapper extends MapsObjectWrapper {

    public MapsDelegateWrapper(zzaj delegate) {
        super(delegate);
    }
}
