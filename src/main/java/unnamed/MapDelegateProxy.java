/*
 * Passes a remote IBinder and its interface descriptor to the maps binder base class; adds
 * nothing.
 */
package unnamed;

import android.os.IBinder;

public final class MapDelegateProxy extends com.google.android.gms.internal.maps.zza {
	public MapDelegateProxy(IBinder remote, String descriptor) {
		super(remote, descriptor);
	}
}
