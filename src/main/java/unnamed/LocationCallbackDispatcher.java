/*
 * Forwards an activity result to one of six static handlers on the location provider. The event
 * code given at construction picks the handler, so one class can serve as several result
 * callbacks.
 */
package unnamed;

import com.zoho.creator.ui.location.LocationProviderImpl;

public final class LocationCallbackDispatcher implements ResultCallback3 {
    public final int event;
public final LocationProviderImpl locationProvider;
public LocationCallbackDispatcher( LocationProviderImpl locationProvider,  int event) {this.event = event;
    this.locationProvider = locationProvider;}

    @Override
    public final void onResult(Object value) {
        // The value is always cast to ActivityResult, so any other type throws ClassCastException
        // before dispatch.
        ActivityResult result = (ActivityResult) value;
        int event = this.event;
        LocationProviderImpl provider = locationProvider;
        switch(event) {
            case 0:
                LocationProviderImpl.onAccuracySettingsReturnedCallback(provider, result);
                return;
            case 1:
                LocationProviderImpl.onAccuracySettingsReturned(provider, result);
                return;
            case 2:
                LocationProviderImpl.onAccuracyResolutionReturned(provider, result);
                return;
            case 3:
                LocationProviderImpl.onAccuracyResolutionLauncherResult(provider, result);
                return;
            case 4:
                LocationProviderImpl.onGpsLauncherResultCallback(provider, result);
                return;
            // Codes 5 and above, and any negative code, all reach the GPS launcher handler.
            default:
                LocationProviderImpl.onGpsLauncherResult(provider, result);
                return;
        }
     }
}
