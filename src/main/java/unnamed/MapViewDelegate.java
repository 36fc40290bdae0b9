/*
 * Creates the remote map view delegate once a ClickAction handle arrives, initializing the maps
 * client first under a class-level lock. MapReadyListener registrations queued in pendingActions
 * before then are handed to the target afterwards and the queue is cleared. A null handle, or a
 * target that is already set, makes onMapReady return before any creation.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;

public final class MapViewDelegate
   extends Delegate {

   public ClickAction mapHandle;
   public final Context context;
   public final GoogleMapOptions options;
   /**
    * Listeners waiting for the target; they are drained after the delegate is created.
    */
   public final ArrayList pendingActions = new ArrayList<>();
   public final LifecycleHolder mapCallbacks;

   public MapViewDelegate(LifecycleHolder deco, Context context, GoogleMapOptions googleMapOptions) {
      this.mapCallbacks = deco;
      this.context = context;
      this.options = googleMapOptions;
   }

   @Override
   public final void onMapReady(ClickAction map) {
      this.mapHandle = map;
      if (map == null) {
         return;
      }
      // Once target is set, the method returns without building another delegate.
      final FragmentLifecycle target = (FragmentLifecycle) this.target;
      if (target != null) {
         return;
      }
      try {
         if (false) {
            throw (RemoteException) null;
         }
         if (false) {
            throw (PlayServicesNotAvailableException) null;
         }
         Context context = this.context;
         final boolean initialized = MapsInitialization.initialized;
         // Initialization is serialized on the MapsInitialization class monitor, so concurrent
         // callers do not run it at the same time.
         synchronized (MapsInitialization.class) {
            MapsInitialization.initialize(context);
         }
         WrappedObject defaultViewHolder = new WrappedObject(context);
         GoogleMapOptions googleMapOptions = this.options;
         RemoteMapViewDelegate delegate = MapsCreatorFactory.getCreator(context).newMapViewDelegate(defaultViewHolder, googleMapOptions);
         if (delegate == null) {
            return;
         }
         // The loop below reads this.target after this call, so queued listeners go to whatever
         // target is set by then.
         this.mapHandle.onDelegateCreated(new MapLifecycleDelegate(this.mapCallbacks, delegate));
         ArrayList<MapReadyListener> pendingActions = this.pendingActions;
         for (MapReadyListener listener : pendingActions) {
            MapLifecycleDelegate lifecycleDelegate = (MapLifecycleDelegate) this.target;
            lifecycleDelegate.addMapReadyListener(listener);
         }

         pendingActions.clear();
      } catch (RemoteException e) {
         // Remote failures are logged. An unavailable-services error is swallowed, and because the
         // clear above was skipped the pending listeners stay queued.
         ApiLock.logException(e);
      } catch (PlayServicesNotAvailableException notAvailable) {
      }
   }
}
