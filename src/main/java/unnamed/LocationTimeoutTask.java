/*
 * Runnable that does one of two location-tracker jobs, chosen by mode. Mode 0 tells the tracker's
 * listeners that tracking started. Any other mode handles a timeout: it logs, reports the
 * "location_timeout" accuracy state, calls onLocationTimeout on every listener, then stops
 * location updates.
 */
package unnamed;

import android.util.Log;

import com.zoho.creator.ui.base.location.ZCLocationListener;

import java.util.ArrayList;

public final class LocationTimeoutTask implements Runnable {
    public final int mode;
    public final LocationTracker provider;

    public LocationTimeoutTask(LocationTracker tracker, int mode) {
        this.mode = mode;
        this.provider = tracker;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LocationTracker tracker = this.provider;
        // Only mode 0 takes the start path, so every non-zero mode is treated as a timeout.
        switch(mode) {
            case 0: {
                tracker.notifyListenersStarted();
                return;
            }
            default: {
                Log.e("ZC Location", "FusedLocationProvider timeout: No location found within 15s");
                tracker.reportLocationAccuracyState("location_timeout");
                Log.e("ZC Location", "notifyLocationTimeoutCallback: No location found within time");
                // The loop runs over a clone of the listener list. Callbacks that change
                // tracker.listeners therefore do not disturb the iteration, and the size is fixed
                // before the loop starts.
                Object listenersCopy = tracker.listeners.clone();
                listenersCopy.getClass();
                ArrayList listeners = (ArrayList)listenersCopy;
                int size = listeners.size();
                for(int i = 0; i < size; ++i) {
                    Object listener = listeners.get(i);
                    ((ZCLocationListener)listener).onLocationTimeout();
                }
                // Updates stop only after every listener has been told about the timeout.
                tracker.stopLocationUpdates(false, true);
                return;
            }
        }
    }
}
