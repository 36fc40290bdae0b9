/*
 * Handles location-provider callbacks for the host fragment that adjusts a map location. The first
 * location fix unregisters this listener, centres the camera on the fix and replaces the marker
 * state. b, g and h also unregister, d and e show a retry dialog, and a, c and f do nothing. Every
 * step that touches the provider first checks that the fragment's locationProvider is not null.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.ZCLocationListener;
import com.zoho.creator.ui.base.zcmaps.ZMapCameraState;
import com.zoho.creator.ui.base.zcmaps.ZMapMarkerState;
import com.zoho.creator.ui.form.R;

public final class MapLocationListener implements ZCLocationListener {
    public final AdjustLocationFragment hostFragment;

    public MapLocationListener(AdjustLocationFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void a() {
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public final void b() {
        LocationProviderInterface locationProviderInterface = this.hostFragment.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void c() {
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void d() {
        AdjustLocationFragment adjustLocationFragment = this.hostFragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // callback must arrive while it is.
        Context context = adjustLocationFragment.requireContext();
        String message = adjustLocationFragment.getString(R.string.mapview_message_retrylocationupdates);
        String retryLabel = adjustLocationFragment.getString(R.string.ui_label_tryagain);
        Context dialogContext = adjustLocationFragment.requireContext();
        // Ask the user whether to retry fetching the location
        DialogHandle dialog = AlertDialogUtil.e(context, "", message, retryLabel,
                TwoButtonAlertDialogInfo.Companion.a(dialogContext, DefaultAlertDialogType.DEFAULT));
        // Buttons -1 and -2 are the values Android dialogs use for the positive and negative
        // buttons. Each gets a RetryDialogClickListener holding the fragment, this listener and
        // the dialog, told apart by mode 0 or 1.
        dialog.getButton(-1).setOnClickListener(new RetryDialogClickListener(adjustLocationFragment, this, dialog, 0));
        dialog.getButton(-2).setOnClickListener(new RetryDialogClickListener(adjustLocationFragment, this, dialog, 1));
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void e() {
        d();
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void f() {
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void g() {
        LocationProviderInterface locationProviderInterface = this.hostFragment.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void h() {
        AdjustLocationFragment adjustLocationFragment = this.hostFragment;
        LocationProviderInterface locationProviderInterface = adjustLocationFragment.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // The provider is read again after the listener is removed, and mock location is disabled
        // with -1 only if the provider is still set.
        LocationProviderInterface locationProviderInterface2 = adjustLocationFragment.locationProvider;
        if (locationProviderInterface2 != null) {
            Context requireContext = adjustLocationFragment.requireContext();
            locationProviderInterface2.disableMockLocation(requireContext, -1);
        }
    }

    @Override // com.zoho.creator.ui.base.location.ZCLocationListener
    public void onLocationChanged(Location location) {
        AdjustLocationFragment adjustLocationFragment = this.hostFragment;
        MutableState markerState = adjustLocationFragment.markerState;
        LocationProviderInterface locationProviderInterface = adjustLocationFragment.locationProvider;
        // The listener is unregistered before the map changes, but the map is still updated when
        // no provider is set.
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // Moves the camera to the fix at zoom 16. A new marker state is then built at the same
        // point, using the current marker's c value plus one and true, and it replaces the old
        // state instead of changing it.
        adjustLocationFragment.cameraState.setValue(new ZMapCameraState(new Pair3(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())), 16.0f));
        Pair3 pair3 = new Pair3(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
        markerState.setValue(new ZMapMarkerState(((ZMapMarkerState) markerState.getValue()).c + 1, pair3, true));
    }
}
