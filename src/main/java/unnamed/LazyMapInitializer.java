/*
 * Delays creating the map fragment's native delegate until both an activity and a ClickAction
 * listener are present. tryInitializeMap initializes the maps library under a class lock and asks
 * MapsApi for a delegate. It wraps that delegate in a SupportMapFragmentDelegate for the
 * listener's onDelegateCreated, then moves callbacks from pendingCallbacks onto this.delegate. A
 * RemoteException goes to ApiLock.handleRemoteException, and a ServiceUnavailableException leaves
 * nothing initialized.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

public final class LazyMapInitializer extends Delegate {
    public Activity activity;
    public final SupportMapFragment fragment;
    public ClickAction map;
    /**
     * Callbacks queued before a delegate exists; emptied once they have been handed over.
     */
    public final ArrayList pendingCallbacks = new ArrayList();

    public LazyMapInitializer(SupportMapFragment supportMapFragment) {
        this.fragment = supportMapFragment;
    }

    @Override
    public final void setDelegateListener(ClickAction map) {
        this.map = map;
        tryInitializeMap();
    }

    public final void tryInitializeMap() {
        Activity activity = this.activity;
        // Returns without work if the activity or the listener is missing or a delegate already
        // exists.
        if (activity == null || this.map == null || ((FragmentLifecycle) this.delegate) != null) {
            return;
        }
        try {
            boolean initialized = MapsInitHelper.initialized;
            synchronized (MapsInitHelper.class) {
                MapsInitHelper.initialize(activity);
            }
            MapsApi mapsApi = MapsHolder.getApi(this.activity);
            Activity activity2 = this.activity;
            BinderArgument binderArgument = new BinderArgument(activity2);
            MapDelegateProxy nativeDelegate = mapsApi.createMapFragmentDelegate(binderArgument);
            // A null delegate leaves the queued callbacks in place for a later call.
            if (nativeDelegate != null) {
                this.map.onDelegateCreated(new SupportMapFragmentDelegate(this.fragment, nativeDelegate));
                ArrayList arrayList = this.pendingCallbacks;
                // hand the callbacks queued before the delegate existed over to it
                for (MapReadyCallback callback : (ArrayList<MapReadyCallback>) arrayList) {
                    ((SupportMapFragmentDelegate) ((FragmentLifecycle) this.delegate)).addMapReadyCallback(callback);
                }
                arrayList.clear();
            }
        } catch (RemoteException e) {
            ApiLock.handleRemoteException(e);
        } catch (ServiceUnavailableException unused) {
            // service unavailable: the map stays uninitialized
        }
    }
}
