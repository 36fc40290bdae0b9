/*
 * Handles two buttons of a location dialog on a map report, chosen by action. Action 0 asks the
 * fragment's location provider for the current location, passing a fresh request and the given
 * callback. Any other value removes that callback from the provider and tells the fragment that
 * adding a location was cancelled. The provider step is skipped when the fragment has none, and
 * the dialog is dismissed in both cases.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.LocationRequest;
import com.zoho.creator.ui.report.map.AbstractMapReportFragment;
import com.zoho.creator.ui.report.map.MapLocationListener;

public final class MapClickAction implements View.OnClickListener {

    public final int action;

    public final AbstractMapReportFragment mapFragment;

    public final MapLocationListener locationCallback;

    public final AlertDialogHolder dialog;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                LocationProviderInterface locationProvider = mapFragment.locationProvider;
                if (locationProvider != null) {
                    locationProvider.requestCurrentLocation(new LocationRequest(), locationCallback);
                }

                dialog.dismiss();
                break;
            }
            default: {
                LocationProviderInterface locationProvider = mapFragment.locationProvider;
                if (locationProvider != null) {
                    locationProvider.removeLocationListener(locationCallback);
                }
                // The cancellation is reported even when there is no provider.
                AbstractMapReportFragment.onAddLocationCancelled(mapFragment);
                dialog.dismiss();
            }
        }

    }

    public MapClickAction(AbstractMapReportFragment mapFragment, MapLocationListener locationCallback, AlertDialogHolder dialog, int action) {
        this.action = action;
        this.mapFragment = mapFragment;
        this.locationCallback = locationCallback;
        this.dialog = dialog;
    }
}
