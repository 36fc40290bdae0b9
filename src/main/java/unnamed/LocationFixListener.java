/*
 * Turns location provider callbacks into LocationResult2 status codes for a single result
 * callback. A fresh fix is accepted at most once: it must lie inside the geofence when one is
 * enabled and report accuracy of 60 metres or better, and fixAccepted then blocks later fixes and
 * fallbacks. Timeouts and unavailability go through handleFallback. Unless a geofence is on, it
 * takes the provider's recent fallback location and asks for the Google location accuracy state
 * before deciding. onLocationRequestStart sets requestStartTime, which onLocationChanged uses to
 * keep a successful fix from arriving earlier than 400 ms after the start.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.location.LocationProviderInterface;
import com.zoho.creator.ui.base.location.ZCLocationListener;

import java.util.Objects;

public final class LocationFixListener implements ZCLocationListener {
    /**
     * Read without a null check in handleFallback and onLocationChanged, so it must be non-null.
     */
    public final FormLoadOptions geofence;
    /**
     * May be null. Every use is null-checked, and with no provider the last-known and fallback
     * locations count as absent.
     */
    public final LocationProviderInterface locationProvider;
    public final UnaryFunction callback;
    /**
     * Set when a location is delivered as status 100 from a fresh fix or a fallback. Once set,
     * handleFallback, deliverFallbackDecision and onLocationChanged deliver nothing further.
     */
    public boolean fixAccepted;
    public int updateCount;
    /**
     * Stays -1 until onLocationRequestStart runs. With -1, the 400 ms check in onLocationChanged
     * always passes, so the fix is delivered at once.
     */
    public long requestStartTime;
    public final ZCBaseActivity activity;

    public LocationFixListener(ZCBaseActivity zCBaseActivity, FormLoadOptions formLoadOptions, LocationProviderInterface locationProviderInterface, UnaryFunction resultCallback) {
        this.activity = zCBaseActivity;
        this.geofence = formLoadOptions;
        this.locationProvider = locationProviderInterface;
        this.callback = resultCallback;
        this.requestStartTime = -1L;
    }

    @Override
    public final void onPermissionDenied() {
        Log.e("FormLocationListenerImpl", "onPermissionDenied");
        this.callback.invoke(new LocationResult2(103));
    }

    @Override
    public final void onStopLocationUpdates() {
        Log.e("FormLocationListenerImpl", "onStopLocationUpdates");
        // The listener is removed before the last known location is read. A missing provider or
        // location gives status 110; otherwise status 100 carries that location.
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        Location lastKnownLocation = locationProviderInterface != null
                ? locationProviderInterface.getLastKnownLocation(this.activity)
                : null;
        if (lastKnownLocation == null) {
            Log.e("FormLocationListenerImpl", "onStopLocationUpdates - currentLocation is null");
            this.callback.invoke(new LocationResult2(110));
            return;
        }
        LocationResult2 result = new LocationResult2(100);
        result.location = lastKnownLocation;
        this.callback.invoke(result);
    }

    @Override
    public final void onLocationRequestStart() {
        Log.e("FormLocationListenerImpl", "onLocationRequestStart");
        // Wall-clock time is stored for the 400 ms check in onLocationChanged, and status 102
        // reports that the request has started.
        this.requestStartTime = System.currentTimeMillis();
        this.callback.invoke(new LocationResult2(102));
    }

    @Override
    public final void onLocationUnavailable() {
        Log.e("FormLocationListenerImpl", "onLocationUnAvailable");
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // 105 is the status passed on if no fallback location ends up being used.
        this.handleFallback(105);
    }

    @Override
    public final void onLocationTimeout() {
        Log.e("FormLocationListenerImpl", "onLocationTimeout");
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        // 111 is passed on in the same way when the fallback yields nothing.
        this.handleFallback(111);
    }

    @Override
    public final void onLocationNotInitialized() {
        Log.e("FormLocationListenerImpl", "onLocationNotInitialized");
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        // The listener stays registered here; a missing provider or location gives status 109.
        Location lastKnownLocation = locationProviderInterface != null
                ? locationProviderInterface.getLastKnownLocation(this.activity)
                : null;
        if (lastKnownLocation == null) {
            Log.e("FormLocationListenerImpl", "onLocationNotInitialized - currentLocation is null");
            this.callback.invoke(new LocationResult2(109));
            return;
        }
        LocationResult2 result = new LocationResult2(100);
        result.location = lastKnownLocation;
        this.callback.invoke(result);
    }

    @Override
    public final void onGPSEnableRequestCanceled() {
        Log.e("FormLocationListenerImpl", "onGPSEnableRequestCanceled");
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        this.callback.invoke(new LocationResult2(104));
    }

    @Override
    public final void onMockLocationEnabled() {
        Log.e("FormLocationListenerImpl", "onMockLocationEnabled");
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        this.callback.invoke(new LocationResult2(106));
    }

    public final void deliverFallbackDecision(Location location, boolean needsAccuracyResolution, int status) {
        // Does nothing once a fix has been accepted, whether through onLocationChanged or an
        // earlier fallback.
        if (this.fixAccepted) {
            return;
        }
        // Status 113 carries the candidate location, which may be null, and leaves fixAccepted
        // false.
        if (needsAccuracyResolution) {
            LocationResult2 result = new LocationResult2(113);
            result.location = location;
            this.callback.invoke(result);
            return;
        }
        if (location != null) {
            // Age is converted from nanoseconds to milliseconds. For example, a difference of
            // 2,500,000,000 ns gives 2500 ms. It is only logged and never rejects the candidate.
            long ageMs = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000;
            Log.e("FormLocationListenerImpl", "deliverFallbackDecision: using best directly (accuracy:" + location.getAccuracy() + ", ageMs:" + ageMs + ")");
            this.fixAccepted = true;
            LocationResult2 result = new LocationResult2(100);
            result.location = location;
            this.callback.invoke(result);
            return;
        }
        // With no candidate, the caller's status, such as 105 or 111, is passed through unchanged.
        this.callback.invoke(new LocationResult2(status));
    }

    public final void handleFallback(int status) {
        if (this.fixAccepted) {
            return;
        }
        // While a geofence is enabled, no fallback location is considered and the status goes
        // straight to the callback.
        if (this.geofence.geofenceEnabled) {
            Log.e("FormLocationListenerImpl", "Fallback skipped (geofence enabled); propagating status:" + status);
            this.callback.invoke(new LocationResult2(status));
            return;
        }
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        Location recentFallbackLocation = locationProviderInterface != null
                ? locationProviderInterface.getRecentFallbackLocation(this.activity)
                : null;
        Float accuracy = recentFallbackLocation != null ? Float.valueOf(recentFallbackLocation.getAccuracy()) : null;
        Long ageMs = recentFallbackLocation != null
                ? Long.valueOf((SystemClock.elapsedRealtimeNanos() - recentFallbackLocation.getElapsedRealtimeNanos()) / 1000000)
                : null;
        Log.e("FormLocationListenerImpl", "handleFallback status:" + status + " candidate accuracy:" + accuracy + ", ageMs:" + ageMs);
        // Without a provider the candidate is null, so deliverFallbackDecision ends by sending the
        // raw status.
        if (locationProviderInterface == null) {
            this.deliverFallbackDecision(recentFallbackLocation, false, status);
            return;
        }
        // The accuracy state arrives through a callback object that is given this listener, the
        // candidate location and the status.
        locationProviderInterface.getGoogleLocationAccuracyState(new SwitchFunction6(this, recentFallbackLocation, status, 1));
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Counts every update for the log, including updates that are then rejected.
        this.updateCount++;
        long ageMs = (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000;
        FormLoadOptions formLoadOptions = this.geofence;
        boolean inGeoFence;
        if (formLoadOptions.geofenceEnabled) {
            DisplayMode geofenceArea = (DisplayMode) formLoadOptions.geofenceArea;
            Objects.requireNonNull(geofenceArea);
            // geofenceArea must be set whenever geofencing is on, or requireNonNull throws; the
            // center's value is cast to Location.
            double distance = ((Location) geofenceArea.center.value).distanceTo(location);
            double radius = geofenceArea.radius;
            String unit = geofenceArea.unit;
            // Radius unit: K = kilometres, N = nautical miles, M = miles
            double radiusMeters;
            // For example, radius 2 with unit N gives 3704 m, and 1 with M gives 1609.344 m. Any
            // other unit gives 0 m, so only a fix at distance 0 counts as inside.
            if ("K".equals(unit)) {
                radiusMeters = radius * 1000.0;
            } else if ("N".equals(unit)) {
                radiusMeters = radius * 1852.0;
            } else if (!"M".equals(unit)) {
                radiusMeters = 0.0;
            } else {
                radiusMeters = radius * 1609.344;
            }
            inGeoFence = distance <= radiusMeters;
        } else {
            inGeoFence = true;
        }
        Log.e("FormLocationListenerImpl", "onLocationChanged accuracy:" + location.getAccuracy() + ", ageMs:" + ageMs + ", count:" + this.updateCount + ", withinGeoFence:" + inGeoFence + ", isLocationAccepted:" + this.fixAccepted);
        if (!inGeoFence) {
            return;
        }
        // A fix less accurate than 60 m is skipped, but the listener stays registered so a later
        // update can still qualify.
        if (location.getAccuracy() > 60.0f || this.fixAccepted) {
            Log.e("FormLocationListenerImpl", "Fix not accepted yet (accuracy>60:" + (location.getAccuracy() > 60.0f) + ", alreadyAccepted:" + this.fixAccepted + ")");
            return;
        }
        // fixAccepted is set before removal and delivery, so any update that arrives meanwhile is
        // ignored.
        this.fixAccepted = true;
        LocationProviderInterface locationProviderInterface = this.locationProvider;
        if (locationProviderInterface != null) {
            locationProviderInterface.removeLocationListener(this);
        }
        Log.e("FormLocationListenerImpl", "SUCCESS via fresh fix (accuracy:" + location.getAccuracy() + ", ageMs:" + ageMs + ", count:" + this.updateCount + ")");
        // For example, a fix 500 ms after the start is delivered at once. A fix at 150 ms is
        // posted through a Handler on the current thread's looper and runs 400 ms later, at about
        // 550 ms.
        if (System.currentTimeMillis() - this.requestStartTime > 400) {
            LocationResult2 result = new LocationResult2(100);
            result.location = location;
            this.callback.invoke(result);
            return;
        }
        // Deliver no sooner than 400 ms after the request started
        new Handler().postDelayed(new DelayedAction2(21, this, location), 400L);
    }
}
