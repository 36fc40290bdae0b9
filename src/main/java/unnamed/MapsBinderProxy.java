/*
 * Passes a binder and its interface descriptor to the base proxy class and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class MapsBinderProxy extends com.google.android.gms.internal.maps.zza {
    public MapsBinderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
