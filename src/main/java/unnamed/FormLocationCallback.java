/*
 * Function object that handles location results for a form fragment, with behaviour chosen by
 * mode. Mode 0 takes a location result and branches on its code: apply the location, show the
 * geolocation loader, offer a less-accurate location dialog, ask for accuracy resolution, or show
 * an error. The dialog and resolution branches create new instances of this class in modes 2 and 1
 * as follow-up callbacks, so the three modes work as one chain. Mode 1 handles the
 * accuracy-resolution outcome and mode 2 applies a received location. The unit value is returned
 * except for an unexpected accuracy outcome.
 */
package unnamed;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.location.LocationAccuracyOutcome;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;

public final class FormLocationCallback implements UnaryFunction {

    public final int mode;

    public final FormFragment fragment;

    public final FormTemplate presenter;

    public FormLocationCallback(FormFragment formFragment, FormTemplate formTemplate, int i) {
        this.mode = i;
        fragment = formFragment;
        presenter = formTemplate;
    }

    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                LocationResult2 locationResult2 = (LocationResult2) obj;
                FormFragment formFragment = FormFragment.instance;
                // A null result is ignored and still returns the unit value.
                if (locationResult2 != null) {
                    int i = locationResult2.resultCode;
                    // Code 100 hides the loader and applies the location to the presenter.
                    if (i != 100) {
                        if (i != 102) {
                            if (i != 112) {
                                // Codes other than 100, 102, 112 and 113 all end in hiding the
                                // loader and showing an error for the result with the presenter's
                                // display mode.
                                if (i != 113) {
                                    fragment.hideLoader();
                                    fragment.showLocationError(locationResult2, presenter.displayMode);
                                } else if (!fragment.isDataReady) {
                                    LocationProviderInterface locationProviderInterface = fragment.locationProvider;
                                    if (locationProviderInterface != null) {
                                        UnaryFunction formLocationCallback = new FormLocationCallback(fragment, presenter, 1);
                                        final FormFragment formFragment2 = fragment;
                                        locationProviderInterface.requestAccuracyResolution(formLocationCallback, new FeatureInstallCallback(formFragment2, 1), new FormFragmentHandler(formFragment2, 0));
                                    } else {
                                        fragment.hideLoader();
                                        fragment.updateInfoDisplay(false);
                                    }
                                }
                            } else {
                                fragment.hideLoader();
                                // Code 112 hides the loader and shows a dialog for the
                                // less-accurate location, giving it a mode-2 instance that applies
                                // whatever location it receives.
                                fragment.showLessAccurateLocationDialog(locationResult2.location, new FormLocationCallback(fragment, presenter, 2), new FeatureInstallCallback(fragment, 2), new SwitchFunction4(0, fragment, presenter));
                            }
                        } else {
                            View findViewById = fragment.getAnchorView().findViewById(fragment.getFormVM().loadingViewId);
                            // Code 102 requires the loading view to exist; the cast and the
                            // visibility check use it directly.
                            RelativeLayout relativeLayout = (RelativeLayout) findViewById;
                            // If the loading layout is already visible (0 is View.VISIBLE) only
                            // the loader is shown; otherwise the layout is made visible first.
                            if (relativeLayout.getVisibility() == 0) {
                                fragment.showGeolocationLoader();
                            } else {
                                if (fragment.isDrawerLayout) {
                                    // In drawer layout the loading message text view is also
                                    // shown, if it is present.
                                    ZCCustomTextView zCCustomTextView = (ZCCustomTextView) fragment.getAnchorView().findViewById(R.id.form_in_html_view_loading_message_textview);
                                    if (zCCustomTextView != null) {
                                        zCCustomTextView.setVisibility(0);
                                    }
                                }
                                View findViewById2 = fragment.getAnchorView().findViewById(R.id.form_custom_info_display_layout);
                                ((LinearLayout) findViewById2).setVisibility(8);
                                relativeLayout.setVisibility(0);
                                fragment.showGeolocationLoader();
                            }
                        }
                    } else {
                        fragment.hideLoader();
                        Location location = locationResult2.location;
                        fragment.handleLocationUpdate2(presenter, location);
                    }
                }
                return unitValue;
            case 1:
                LocationAccuracyOutcome locationAccuracyOutcome = (LocationAccuracyOutcome) obj;
                FormFragment formFragment3 = FormFragment.instance;
                Log.e("FormFragment", "form-load accuracy outcome: " + locationAccuracyOutcome);
                if (locationAccuracyOutcome instanceof LocationAccuracyOutcome.Retry) {
                    // Retry only refreshes the info display and leaves the loader as it is.
                    fragment.updateInfoDisplay(false);
                } else if (locationAccuracyOutcome instanceof LocationAccuracyOutcome.UseLastKnown) {
                    fragment.hideLoader();
                    Location location2 = ((LocationAccuracyOutcome.UseLastKnown) locationAccuracyOutcome).getLocation();
                    fragment.handleLocationUpdate2(presenter, location2);
                } else if (locationAccuracyOutcome instanceof LocationAccuracyOutcome.Unavailable) {
                    fragment.hideLoader();
                    final FormFragment formFragment4 = fragment;
                    // An Unavailable outcome is reported as a location error with code 105; the
                    // display mode is null when there is no presenter.
                    final LocationResult2 locationResult22 = new LocationResult2(105);
                    final DisplayMode displayMode2 = presenter != null ? presenter.displayMode : null;
                    formFragment4.showLocationError(locationResult22, displayMode2);
                } else {
                    // Any other outcome type is reported as an unexpected branch and the method
                    // returns null instead of the unit value.
                    ErrorLogger.unexpectedBranch();
                    return null;
                }
                return unitValue;
            default:
                Location location3 = (Location) obj;
                FormFragment formFragment5 = FormFragment.instance;
                // Mode 2 applies the received location without touching the loader.
                fragment.handleLocationUpdate2(presenter, location3);
                return unitValue;
        }
    }
}
