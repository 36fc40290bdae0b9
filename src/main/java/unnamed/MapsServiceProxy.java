/*
 * A binder proxy built from a remote IBinder and its interface descriptor, with no additions.
 */
package unnamed;

import android.os.IBinder;

public final class MapsServiceProxy extends com.google.android.gms.internal.maps.zza {
    public MapsServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
