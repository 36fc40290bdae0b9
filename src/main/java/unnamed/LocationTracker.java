/*
 * Runs one location fetch cycle at a time for a screen and fans each event out to the registered
 * listeners. internalStartLocationUpdates opens a cycle, arms a timeout and starts a strategy,
 * either fused Play Services updates or framework providers. Fixes flow back through
 * onLiveLocation and onLocationCandidate, which end the cycle once a fix is accurate enough,
 * enough fixes have arrived, or a coarse fix is allowed. checkLocationPermission and
 * ensureGpsEnabled gate a start on permission and the GPS setting, and a lifecycle observer pauses
 * the cycle on pause and restarts it on resume.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.base.location.FallbackLocationObserver;
import com.zoho.creator.ui.base.location.ZCLocationListener;
import com.zoho.creator.ui.base.location.ZCLocationUtil;
import com.zoho.creator.ui.location.LocationProviderImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class LocationTracker {
    /** Launches the GPS enable dialog; its result comes back to LocationProviderImpl. */
    public ActivityResultLauncher<IntentSenderRequest> gpsLauncher;
    public final LocationManager locationManager;
    public final HostActivity context;
    /**
     * Registered listeners; every broadcast iterates a copy, so a listener may remove itself or
     * others during its callback.
     */
    public final ArrayList<ZCLocationListener> listeners;
    /**
     * Listeners that do not receive last-known fixes; in onLiveLocation the same set marks the
     * listeners that still receive mocked fixes.
     */
    public final LinkedHashSet<ZCLocationListener> skipListeners;
    /**
     * Set by every start; a pause records pausePending only while this is true.
     */
    public boolean isStarted;
    /**
     * Upper bound on live fixes per cycle (15); reaching it ends the cycle even without an
     * accurate fix.
     */
    public int maxCandidates;
    /**
     * Live fixes seen in the current cycle; last-known fixes are not counted, and a full stop
     * resets it to 0.
     */
    public int candidateCount;
    /**
     * Accuracy radius, in meters as Location.getAccuracy reports it, at or below which a fix
     * counts as accurate.
     */
    public final int accuracyThreshold;
    /**
     * High-accuracy request at 200 ms intervals, used both for fused updates and for the GPS
     * settings check.
     */
    public final LocationRequest locationRequest;
    /**
     * True while no cycle is open; starts true, is cleared by internalStartLocationUpdates and set
     * again by a full stop.
     */
    public boolean isStopped;
    /**
     * Set when a pause interrupts a started cycle; onResume uses it to restart, and the Play
     * Services strategy does not request updates while it is set.
     */
    public boolean pausePending;
    /**
     * Number of live fixes needed before an accurate fix may end the cycle (1).
     */
    public int minCandidates;
    public boolean isSuspended;
    public boolean isRetrying;
    /**
     * Optional observer told when a cycle starts and about every candidate fix.
     */
    public LocationProviderImpl locationProvider;
    public LocationStrategy strategy;
    public final DefaultLifecycleObserver lifecycleObserver;
    /**
     * True once a live fix has arrived in the current cycle; a full stop resets it.
     */
    public boolean hasFix;
    /**
     * True while a settings check started by ensureGpsEnabled is in flight, which blocks a second
     * check.
     */
    public boolean isRequesting;
    /** True while the GPS enable dialog launched through gpsLauncher waits for its result. */
    public boolean isWaitingForGpsResult;
    /** Settings of the current request (ui.base.location.LocationRequest). */
    public int priority = 1;
    /**
     * Delay before the timeout task fires, in seconds; 15 s becomes 15000 ms when armed.
     */
    public int timeoutSeconds = 15;
    /** When true the first live fix ends the fetch, however coarse. */
    public boolean allowLowAccuracy;
    /**
     * The timeout runs on the main thread's handler, the same looper on which both strategies
     * deliver fixes.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private LocationTimeoutTask timeoutTask;

    public LocationTracker(HostActivity application) {
        this.context = application;
        Object systemService = application.getSystemService(Context.LOCATION_SERVICE);
        // Fails at once with a NullPointerException if the device offers no location service.
        systemService.getClass();
        this.locationManager = (LocationManager) systemService;
        this.listeners = new ArrayList<>();
        this.skipListeners = new LinkedHashSet<>();
        this.maxCandidates = 15;
        this.accuracyThreshold = 30;
        this.isStopped = true;
        this.minCandidates = 1;
        // min(100, 200) and max(0, 200) give a fastest interval of 100 ms and a maximum delay of
        // 200 ms.
        this.locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 200L)
                .setMinUpdateIntervalMillis(Math.min(100L, 200L))
                .setMaxUpdateDelayMillis(Math.max(0L, 200L))
                .build();
        this.candidateCount = 0;
        // The strategy is picked once here; Play Services availability is not checked again in
        // this class.
        this.strategy = ZCLocationUtil.INSTANCE.isPlayServicesAvailable(application) ? new PlayServicesLocationStrategy(this) : new FrameworkLocationStrategy(this);
        this.lifecycleObserver = new LocationLifecycleObserver(this);
        // Registering here ties pause and resume handling to the host's lifecycle from
        // construction on.
        application.getLifecycle().addObserver(this.lifecycleObserver);
    }

    /**
     * Logs the accuracy state under the trigger location_unavailable, tells every listener the
     * fetch failed, then closes the cycle.
     */
    public static final void notifyLocationUnavailable(LocationTracker tracker) {
        tracker.reportLocationAccuracyState("location_unavailable");
        ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(tracker.listeners);
        for (int i = 0; i < listenerSnapshot.size(); i++) {
            listenerSnapshot.get(i).onLocationFetchFailed();
        }
        // Stops silently: listeners already got onLocationFetchFailed, so onLocationUpdatesStopped
        // is not sent as well.
        tracker.stopLocationUpdates(false, true);
    }

    /**
     * Broadcasts the denial and closes the cycle without onLocationUpdatesStopped; reached from
     * the permission callback and from a SecurityException in either strategy.
     */
    public final void notifyPermissionDenied() {
        ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(this.listeners);
        for (int i = 0; i < listenerSnapshot.size(); i++) {
            listenerSnapshot.get(i).onPermissionDenied();
        }
        stopLocationUpdates(false, true);
    }

    /**
     * Central handler for every fix, live or last-known: it counts live fixes, forwards the fix to
     * the provider observer and the listeners, then ends the cycle on the first of three rules,
     * checked in order: an accurate fix with at least minCandidates live fixes, maxCandidates live
     * fixes, or any live fix when allowLowAccuracy is set. With the defaults a live fix of
     * accuracy 12 ends the cycle at once, while fixes of accuracy 50 keep it open until the
     * fifteenth.
     */
    public final void onLocationCandidate(Location location, boolean isLastKnown) {
        // A null fix is ignored entirely, neither counted nor forwarded.
        if (location != null) {
            if (!isLastKnown) {
                this.candidateCount++;
                this.hasFix = true;
            }
            FallbackLocationObserver fallbackObserver = this.locationProvider;
            if (fallbackObserver != null) {
                fallbackObserver.onLocationCandidate(location, isLastKnown);
            }
            ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(this.listeners);
            for (int i = 0; i < listenerSnapshot.size(); i++) {
                ZCLocationListener listener = listenerSnapshot.get(i);
                // A live fix reaches every listener; a last-known fix skips the listeners in
                // skipListeners.
                if (!isLastKnown || !this.skipListeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
            // Accuracy 0 means the fix has no estimate, so it never passes this rule; a last-known
            // fix can end the cycle here only when earlier live fixes already reached
            // minCandidates.
            if (location.getAccuracy() > 0.0f && location.getAccuracy() <= this.accuracyThreshold && this.candidateCount >= this.minCandidates) {
                // Every successful end is a full stop that tells listeners
                // onLocationUpdatesStopped.
                stopLocationUpdates(false, false);
            } else if (this.candidateCount >= this.maxCandidates) {
                stopLocationUpdates(false, false);
            } else if (this.allowLowAccuracy && !isLastKnown) {
                stopLocationUpdates(false, false);
            }
        }
    }

    /** A live fix from the strategy; a mocked one goes only to listeners that accept mock fixes. */
    final void onLiveLocation(Location location) {
        // The mock branch runs only while some listener is outside skipListeners; if every
        // listener is in it, a mocked fix takes the normal candidate path.
        if (location != null && location.isFromMockProvider() && !this.skipListeners.containsAll(this.listeners)) {
            ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(this.listeners);
            for (int i = 0; i < listenerSnapshot.size(); i++) {
                if (!this.skipListeners.contains(listenerSnapshot.get(i))) {
                    listenerSnapshot.get(i).onMockLocationDetected();
                } else {
                    listenerSnapshot.get(i).onLocationChanged(location);
                }
            }
            // The cycle ends after the first mocked fix without a stop callback, since each
            // listener has already had a call.
            stopLocationUpdates(false, true);
            return;
        }
        onLocationCandidate(location, false);
    }

    /**
     * With isPause, delivery and the timeout stop but the cycle stays open: isStopped stays false
     * and the count is kept, so onResume can restart it. A full stop resets the per-cycle state
     * and, unless dontInvokeCallbackMethod, tells the listeners. With no cycle open the call has
     * no effect, so repeated stops do nothing.
     */
    public final void stopLocationUpdates(boolean isPause, boolean dontInvokeCallbackMethod) {
        Log.e("ZC Location", "stopLocationUpdates isPause:" + isPause + " dontInvokeCallbackMethod:" + dontInvokeCallbackMethod + " isStopLocationUpdatesCalled:" + this.isStopped);
        if (this.isStopped) {
            return;
        }
        this.strategy.stopUpdates();
        cancelTimeout();
        if (isPause) {
            if (this.isStarted) {
                this.pausePending = true;
                return;
            }
            return;
        }
        // Resetting these here makes the next start begin a fresh cycle with zero counted fixes.
        this.candidateCount = 0;
        this.isStopped = true;
        this.pausePending = false;
        this.isRetrying = false;
        this.hasFix = false;
        if (dontInvokeCallbackMethod) {
            return;
        }
        ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(this.listeners);
        for (int i = 0; i < listenerSnapshot.size(); i++) {
            listenerSnapshot.get(i).onLocationUpdatesStopped();
        }
    }

    /**
     * Returns true only when the grant path ran before return and GPS is already on. The
     * one-element array lets the anonymous callback pass ensureGpsEnabled's result out; if the
     * callback runs after this method has returned, its result no longer reaches the caller.
     */
    public final boolean checkLocationPermission(final boolean forceRequest) {
        final boolean[] gpsReady = new boolean[1];
        AppPermissionRequestCallback permissionRequest = new AppPermissionRequestCallback() {
            @Override
            public void onPermissionGranted() {
                gpsReady[0] = ensureGpsEnabled(forceRequest);
            }

            @Override
            public void onPermissionDenied() {
                notifyPermissionDenied();
            }
        };
        // On true the grant path runs here, so gpsReady is set before the method returns.
        if (AppPermissionsUtil.requestPermissionsIfNeeded(this.context, null, AppPermissionsUtil.PERMISSION_LOCATION, 211, true, false, null, permissionRequest)) {
            permissionRequest.onPermissionGranted();
        }
        return gpsReady[0];
    }

    /**
     * True when GPS is already on. Otherwise starts one settings check (none while one or the GPS
     * dialog is pending) and returns false; the dialog's result comes back through gpsLauncher.
     * With isCanceledGPSDialogIgnored, a dialog the user has already seen here is not shown again
     * and listeners are told the settings were declined.
     */
    public final boolean ensureGpsEnabled(boolean isCanceledGPSDialogIgnored) {
        final HostActivity activity = this.context;
        // GPS already on is the only path that returns true.
        if (this.locationManager.isProviderEnabled("gps")) {
            return true;
        }
        if (!this.isRequesting && !this.isWaitingForGpsResult) {
            if (isCanceledGPSDialogIgnored && activity.getIntent().getBooleanExtra("isGPSEnableDialogShownToUser", false)) {
                // Posted rather than called, so listeners hear the denial only after this call has
                // returned false.
                new Handler(Looper.getMainLooper()).post(this::notifyLocationSettingsDisabled);
                return false;
            }
            // Set before the asynchronous check so a second call during the check does nothing.
            this.isRequesting = true;
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(this.locationRequest).setAlwaysShow(true).build();
            Task<?> task = LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest);
            // A passing check starts with no single listener: when no cycle is open every listener
            // gets onLocationRequestStarted, and when one is open its timeout and strategy
            // restart.
            task.addOnSuccessListener(activity, response -> {
                this.isRequesting = false;
                internalStartLocationUpdates(null);
            });
            task.addOnFailureListener(activity, error -> {
                this.isRequesting = false;
                if (error instanceof ResolvableApiException && this.gpsLauncher != null) {
                    try {
                        // isWaitingForGpsResult stays true while the resolution dialog is pending.
                        // The intent extra records that the dialog was shown.
                        this.isWaitingForGpsResult = true;
                        activity.getIntent().putExtra("isGPSEnableDialogShownToUser", true);
                        this.gpsLauncher.launch(new IntentSenderRequest.Builder(((ResolvableApiException) error).getResolution()).build());
                        return;
                    } catch (RuntimeException e) {
                        // If the launch throws, the flag is cleared and control falls through to
                        // the settings-denied broadcast.
                        this.isWaitingForGpsResult = false;
                    }
                }
                // Reached for a failure that cannot be resolved, a missing launcher or a failed
                // launch.
                notifyLocationSettingsDisabled();
            });
        }
        return false;
    }

    public final void notifyListenersStarted() {
        ArrayList<ZCLocationListener> listenersCopy = new ArrayList<>(this.listeners);
        Iterator<ZCLocationListener> it = listenersCopy.iterator();
        while (it.hasNext()) {
            it.next().onLocationRequestStarted();
        }
    }

    /**
     * Synchronized so two callers cannot both see isStopped true and start two cycles. When a
     * cycle is already running, a new listener only gets onLocationRequestStarted and no second
     * request is made.
     */
    public final synchronized void internalStartLocationUpdates(ZCLocationListener zCLocationListener) {
        Log.e("ZC Location", "internalStartLocationUpdates isStopLocationUpdatesCalled:" + this.isStopped);
        boolean zIsStopLocationUpdatesCalled = this.isStopped;
        if (zIsStopLocationUpdatesCalled) {
            this.isStopped = false;
            // With no specific listener, all listeners hear the start, but only when a new cycle
            // opens.
            if (zCLocationListener == null) {
                notifyListenersStarted();
            }
        }
        if (zCLocationListener != null) {
            zCLocationListener.onLocationRequestStarted();
        }
        this.isStarted = true;
        // A listener joining an open cycle returns here and leaves the running timeout and
        // strategy alone; a null listener on an open cycle falls through and restarts both.
        if (!zIsStopLocationUpdatesCalled && zCLocationListener != null) {
            return;
        }
        // The provider observer hears of a cycle start only when a new cycle opens, not on a
        // restart.
        if (zIsStopLocationUpdatesCalled) {
            FallbackLocationObserver observer = this.locationProvider;
            if (observer != null) {
                observer.onFetchCycleStarted();
            }
        }
        Log.e("ZC Location", "initiateLocationUpdates");
        // The request's timeout restarts with every start; it ends the cycle with onLocationTimeout.
        cancelTimeout();
        this.timeoutTask = new LocationTimeoutTask(this, 1);
        this.timeoutHandler.postDelayed(this.timeoutTask, this.timeoutSeconds * 1000L);
        // The strategy starts after the timeout is armed, so a cycle that gets no fix still ends
        // after timeoutSeconds.
        this.strategy.startUpdates();
    }

    /**
     * Removes any pending timeout so a stopped or restarted cycle never receives a stale one.
     */
    private void cancelTimeout() {
        if (this.timeoutTask != null) {
            this.timeoutHandler.removeCallbacks(this.timeoutTask);
            this.timeoutTask = null;
        }
    }

    /**
     * Collects three device settings for an analytics event: Wi-Fi scan-always availability, the
     * BLE scan-always global setting, and Google Location Accuracy from the settings client. Each
     * read falls back on its own (unknown, check_failed or check_error), so one failing source
     * still lets the event go out. The accuracy check is asynchronous, so on success the event is
     * sent from its listener.
     */
    public final void reportLocationAccuracyState(String trigger) {
        WifiManager wifiManager;
        HostActivity context = this.context;
        String wifiScan = "unknown";
        String btScan = "unknown";
        try {
            Context appContext = context.getApplicationContext();
            Object systemService = appContext.getSystemService(Context.WIFI_SERVICE);
            if (systemService instanceof WifiManager) {
                wifiManager = (WifiManager) systemService;
            } else {
                wifiManager = null;
            }
            // 1 when scanning is always available, 0 when not or when no WifiManager is found.
            wifiScan = wifiManager != null && wifiManager.isScanAlwaysAvailable() ? "1" : "0";
        } catch (Exception unused) {
        }
        try {
            btScan = String.valueOf(Settings.Global.getInt(context.getContentResolver(), "ble_scan_always_enabled", 0));
        } catch (Exception unused2) {
        }
        final String wifiScanValue = wifiScan;
        final String btScanValue = btScan;
        try {
            Task<Boolean> accuracyTask = LocationServices.getSettingsClient(context).isGoogleLocationAccuracyEnabled();
            accuracyTask.addOnSuccessListener(enabled -> {
                Log.e("ZC Location", "Google Location Accuracy Enabled: " + enabled + ", wifiScan: " + wifiScanValue + ", btScan: " + btScanValue);
                trackAccuracyEvent(trigger, String.valueOf(enabled), wifiScanValue, btScanValue, null);
            });
            accuracyTask.addOnFailureListener(error -> trackAccuracyEvent(trigger, "check_failed", wifiScanValue, btScanValue, error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName()));
        } catch (Exception e) {
            Log.e("ZC Location", "Error checking Google Location Accuracy: " + e.getMessage() + "\n wifiScan: " + wifiScan + ", btScan: " + btScan);
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getSimpleName();
            }
            trackAccuracyEvent(trigger, "check_error", wifiScan, btScan, message);
        }
    }

    /**
     * Builds the event's property map; error is added only when present, so a successful check
     * sends four properties.
     */
    private static void trackAccuracyEvent(String trigger, String enabled, String wifiScan, String btScan, String error) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("trigger", trigger);
        properties.put("enabled", enabled);
        properties.put("wifiScan", wifiScan);
        properties.put("btScan", btScan);
        if (error != null) {
            properties.put("error", error);
        }
        CreatorApiClient.sendEventWithData(12009, properties);
    }

    /**
     * Tells listeners the GPS setting was declined; unlike the other failure broadcasts it does
     * not stop a cycle.
     */
    public final void notifyLocationSettingsDisabled() {
        ArrayList<ZCLocationListener> listenerSnapshot = new ArrayList<>(this.listeners);
        for (int i = 0; i < listenerSnapshot.size(); i++) {
            listenerSnapshot.get(i).onLocationSettingsDenied();
        }
    }

    /** Source of live fixes for the tracker. */
    public interface LocationStrategy {
        void startUpdates();

        void stopUpdates();
    }

    /**
     * Play Services: the last known fix first (as a last-known candidate), then continuous updates
     * with the tracker's request.
     */
    static final class PlayServicesLocationStrategy implements LocationStrategy {
        private final LocationTracker tracker;
        private final FusedLocationProviderClient client;
        private final LocationCallback callback;

        PlayServicesLocationStrategy(LocationTracker tracker) {
            this.tracker = tracker;
            this.client = LocationServices.getFusedLocationProviderClient(tracker.context);
            this.callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    // Every fused result is reduced to its latest fix and goes through the mock
                    // check.
                    tracker.onLiveLocation(result.getLastLocation());
                }
            };
        }

        @SuppressLint("MissingPermission")
        @Override
        public void startUpdates() {
            try {
                // Continuous updates are requested only from the last-known lookup's success
                // listener, so that fix is handled first.
                this.client.getLastLocation().addOnSuccessListener(location -> {
                    // A stop during the lookup means no updates are requested.
                    if (this.tracker.isStopped) {
                        return;
                    }
                    // A mocked last-known fix is dropped rather than reported.
                    if (location != null && !location.isFromMockProvider()) {
                        this.tracker.onLocationCandidate(location, true);
                    }
                    // Checked again because handling the candidate above may itself have ended the
                    // cycle.
                    if (!this.tracker.isStopped && !this.tracker.pausePending) {
                        this.client.requestLocationUpdates(this.tracker.locationRequest, this.callback, Looper.getMainLooper());
                    }
                });
            } catch (SecurityException e) {
                // Missing permission surfaces as a denial broadcast, which also closes the cycle.
                this.tracker.notifyPermissionDenied();
            }
        }

        @Override
        public void stopUpdates() {
            // Passing the same callback object that was registered detaches it.
            this.client.removeLocationUpdates(this.callback);
        }
    }

    /** Without Play Services: updates from every enabled framework provider. */
    static final class FrameworkLocationStrategy implements LocationStrategy, LocationListener {
        private final LocationTracker tracker;

        FrameworkLocationStrategy(LocationTracker tracker) {
            this.tracker = tracker;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void startUpdates() {
            try {
                // Only enabled providers are asked, passive is skipped, and each one delivers on
                // the main looper every 200 ms at any distance.
                for (String provider : this.tracker.locationManager.getProviders(true)) {
                    if ("passive".equals(provider)) {
                        continue;
                    }
                    this.tracker.locationManager.requestLocationUpdates(provider, 200L, 0.0f, this, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                this.tracker.notifyPermissionDenied();
            }
        }

        @Override
        public void stopUpdates() {
            // One removeUpdates call detaches this listener from every provider it was registered
            // with.
            this.tracker.locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            this.tracker.onLiveLocation(location);
        }
    }

    /** Pauses updates while the screen is paused and resumes them if a pause interrupted them. */
    static final class LocationLifecycleObserver implements DefaultLifecycleObserver {
        private final LocationTracker tracker;

        LocationLifecycleObserver(LocationTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            // Pause-mode stop: delivery and the timeout stop, and the cycle stays open for resume.
            this.tracker.stopLocationUpdates(true, false);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            if (this.tracker.pausePending) {
                this.tracker.pausePending = false;
                // Restarts with a null listener; since the paused cycle is still open, no start
                // broadcast is sent, but the timeout is armed again with a full timeoutSeconds and
                // the strategy starts.
                this.tracker.internalStartLocationUpdates(null);
            }
        }
    }
}
