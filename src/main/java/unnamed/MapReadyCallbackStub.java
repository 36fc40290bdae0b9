/*
 * Binder stub that receives the map-ready callback from the maps service and hands the map to a
 * listener. zza reads the map delegate binder and uses the in-process interface when the binder
 * has one. Otherwise it wraps the binder in a GoogleMapDelegate proxy, then passes a MapWrapper
 * around it to the listener.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class MapReadyCallbackStub extends com.google.android.gms.internal.maps.zzb {
    public final int mode;
    public final MapReadyListener callback;

    public MapReadyCallbackStub(FragmentLifecycle lifecycle, MapReadyListener listener, int mode) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        this.mode = mode;
        this.callback = listener;
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction code 1 is handled; any other code returns false, leaving the
        // transaction unhandled.
        if (code != 1) {
            return false;
        }
        IBinder baseBinder = data.readStrongBinder();
        GoogleMapDelegate delegate;
        if (baseBinder == null) {
            delegate = null;
        } else {
            IInterface baseInterface = baseBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (baseInterface instanceof GoogleMapDelegate) {
                delegate = (GoogleMapDelegate) baseInterface;
            } else {
                delegate = new GoogleMapDelegate(baseBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
            }
        }
        com.google.android.gms.internal.maps.zzc.zzd(data);
        // Both mode values lead to the same listener call.
        switch (mode) {
            case 0:
                callback.onMapReady(new MapWrapper(delegate));
                break;
            default:
                callback.onMapReady(new MapWrapper(delegate));
                break;
        }
        // The no-exception marker tells the caller the call succeeded before true is returned.
        reply.writeNoException();
        return true;
    }
}
