/*
 * Click handler for a location dialog whose mode picks the action. Mode 0 asks the fragment's
 * location provider for the current location, reporting to listener; any other mode detaches
 * listener from that provider. Both branches skip the provider call while the fragment has no
 * provider and dismiss the dialog either way.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.LocationRequest;

public final class LocationClickListener implements View.OnClickListener {
   public final AdjustLocationFragment fragment;
   public final MapLocationListener listener;
   public final AlertDialogHolder dialog;
   public final int mode;

   public LocationClickListener(AdjustLocationFragment fragment, MapLocationListener listener, AlertDialogHolder dialog, int mode) {
      this.mode = mode;
      this.fragment = fragment;
      this.listener = listener;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      switch (this.mode) {
         case 0:
            LocationProviderInterface provider = fragment.locationProvider;
            // The provider may still be null here, in which case only the dismissal happens.
            if ( provider != null) {
               provider.requestCurrentLocation(new LocationRequest(), listener);
            }
            dialog.dismiss();
           break;
         default:
            LocationProviderInterface provider1 = fragment.locationProvider;
            if ( provider1 != null) {
               provider1.removeLocationListener(listener);
            }
            dialog.dismiss();
      }
   }
}
