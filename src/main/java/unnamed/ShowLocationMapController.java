/*
 * Controls a map view inside a location-display activity. createMapView obtains the map and adds
 * its view, and the other calls act on that stored map. Any call made before a map exists, or
 * after no map could be obtained, does nothing, except whenReady, which then runs its callback at
 * once.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zoho.creator.ui.base.zcmaps.ZCMap;
import com.zoho.creator.ui.base.zcmaps.ZCMapUtil;
import com.zoho.creator.ui.report.map.ShowLocationInMapActivity;

public final class ShowLocationMapController implements MapViewCallbacks {
    public final ShowLocationInMapActivity activity;
    /**
     * Stays null until createMapView gets a map; every other method checks it first.
     */
    public ZCMap zcMap;

    public ShowLocationMapController(ShowLocationInMapActivity showLocationInMapActivity) {
        this.activity = showLocationInMapActivity;
    }

    @Override
    public final void createMapView(ViewGroup viewGroup, Bundle bundle) {
        // The activity is passed twice, once in each argument.
        ZCMap map = ZCMapUtil.getMap(this.activity, this.activity);
        // With no map, no view is added and zcMap stays null, so the later camera and marker calls
        // do nothing.
        if (map == null) {
            return;
        }
        ((MapLibreZCMap) map).restoreSavedState(bundle);
        this.zcMap = map;
        viewGroup.addView(((MapLibreZCMap) map).mapView);
    }

    @Override
    public final void moveCamera(double d, double d2) {
        ZCMap zCMap = this.zcMap;
        if (zCMap != null) {
            // The latitude and longitude are passed on with the fixed values 17.0 and 1500.
            zCMap.moveCamera(d, d2, 17.0d, 1500, null);
        }
    }

    @Override
    public final void scheduleMarker(double d, double d2, int i) {
        ZCMap zCMap = this.zcMap;
        if (zCMap == null) {
            return;
        }
        // The marker task runs on the main thread 1500 ms later and uses the map captured now,
        // even if zcMap changes in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new MapMarkerTask(zCMap, i, d, d2), 1500L);
    }

    @Override
    public final boolean supportsKey(String keyValue) {
        // Accepts every key, including null.
        return true;
    }

    @Override
    public final void whenReady(GoogleMapHandle invocation) {
        ZCMap zCMap = this.zcMap;
        if (zCMap == null) {
            // With no map there is nothing to wait for, so the callback runs right away.
            invocation.invoke();
        } else {
            // With a map, the callback is not run now; it is wrapped in a ClickAdapter and set as
            // the map's click listener.
            zCMap.setOnMapClickListener(new ClickAdapter(invocation, 0));
        }
    }
}
