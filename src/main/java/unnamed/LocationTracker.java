package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.WorkSource;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.location.FallbackLocationObserver;
import com.zoho.creator.ui.base.location.ZCLocationListener;
import com.zoho.creator.ui.base.location.ZCLocationUtil;
import com.zoho.creator.ui.location.LocationProviderImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Collects location fixes from the chosen strategy and stops once one is accurate enough or enough
 * candidates have arrived. isStopped starts true, so the first start call counts as a fresh fetch
 * cycle.
 */
public final class LocationTracker {
    public PermissionHelper permissionHelper;
    public final LocationManager locationManager;
    public final AppContext2 context;
    public final ArrayList listeners;
    public final LinkedHashSet skipListeners;
    public boolean isStarted;
    public int maxCandidates;
    public int candidateCount;
    public final int accuracyThreshold;
    public final LocationRequest locationRequest;
    public boolean isStopped;
    public boolean pausePending;
    public int minCandidates;
    public boolean isSuspended;
    public boolean isRetrying;
    public LocationProviderImpl locationProvider;
    public LocationStrategy strategy;
    public final LocationLifecycleObserver lifecycleObserver;
    public boolean hasFix;
    public boolean isRequesting;

    public LocationTracker(AppContext2 application) {
        this.context = application;
        Object systemService = application.getSystemService("location");
        systemService.getClass();
        this.locationManager = (LocationManager) systemService;
        this.listeners = new ArrayList();
        this.skipListeners = new LinkedHashSet();
        this.maxCandidates = 15;
        this.accuracyThreshold = 30;
        this.isStopped = true;
        this.minCandidates = 1;
        TypeConverters.validatePriority(100);
        // A fixed high-priority request built once; the 200 ms interval also bounds the minimum
        // interval (min of 100 and 200 gives 100) and the max delay (max of 0 and 200 gives 200).
        this.locationRequest = new LocationRequest(100, 200L, Math.min(100L, 200L), Math.max(0L, 200L), Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, true, -1L, 0, 0, false, new WorkSource(null), null);
        this.candidateCount = 0;
        ZCBaseUtil.pendingCallback.getClass();
        // Play Services is used when available; otherwise the framework LocationManager strategy
        // is used.
        this.strategy = ZCLocationUtil.isPlayServicesAvailable(application) ? new PlayServicesLocationStrategy(this) : new FrameworkLocationStrategy(this);
        this.lifecycleObserver = new LocationLifecycleObserver(this);
        // Registered so the tracker can react to the application's lifecycle events.
        application.getLifecycle().a(this.lifecycleObserver);
    }

    public static final void notifyLocationUnavailable(LocationTracker tracker) {
        tracker.reportLocationAccuracyState("location_unavailable");
        // Listeners are iterated over a clone so a callback that adds or removes listeners does
        // not disturb this loop.
        Object listenersCopy = tracker.listeners.clone();
        listenersCopy.getClass();
        ArrayList arrayList = (ArrayList) listenersCopy;
        for (int i = 0; i < arrayList.size(); i++) {
            ((ZCLocationListener) arrayList.get(i)).onLocationUnavailable();
        }
        // Stops silently: listeners already got onLocationUnavailable, so onLocationUpdatesStopped
        // is not sent as well.
        tracker.stopLocationUpdates(false, true);
    }

    public final void notifyPermissionDenied() {
        Object listenersCopy = this.listeners.clone();
        listenersCopy.getClass();
        ArrayList arrayList = (ArrayList) listenersCopy;
        for (int i = 0; i < arrayList.size(); i++) {
            ((ZCLocationListener) arrayList.get(i)).onPermissionDenied();
        }
        // Stops silently, since onPermissionDenied already told the listeners.
        stopLocationUpdates(false, true);
    }

    public final void onLocationCandidate(Location location, boolean isLastKnown) {
        if (location != null) {
            // Last-known fixes are delivered but never counted toward minCandidates or
            // maxCandidates.
            if (!isLastKnown) {
                this.candidateCount++;
            }
            FallbackLocationObserver fallbackObserver = this.locationProvider;
            if (fallbackObserver != null) {
                fallbackObserver.onLocationCandidate(location, isLastKnown);
            }
            Object listenersCopy = this.listeners.clone();
            listenersCopy.getClass();
            ArrayList arrayList = (ArrayList) listenersCopy;
            for (int i = 0; i < arrayList.size(); i++) {
                Object currentListener = arrayList.get(i);
                currentListener.getClass();
                ZCLocationListener listener = (ZCLocationListener) currentListener;
                // Listeners in skipListeners only get live fixes, never last-known ones.
                if (!isLastKnown || !this.skipListeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
            // Accuracy 0 means unknown and never ends the fetch. Example: accuracy 12 m with
            // candidateCount 1 and minCandidates 1 stops now; otherwise it stops after 15 live
            // candidates anyway.
            if (location.getAccuracy() > 0.0f && location.getAccuracy() <= this.accuracyThreshold && this.candidateCount >= this.minCandidates) {
                stopLocationUpdates(false, false);
            } else if (this.candidateCount >= this.maxCandidates) {
                stopLocationUpdates(false, false);
            }
        }
    }

    /**
     * A no-op once stopped. A pause halts the strategy but keeps isStopped false and the count, so
     * a later start does not begin a new cycle.
     */
    public final void stopLocationUpdates(boolean isPause, boolean dontInvokeCallbackMethod) {
        Log.e("ZC Location", "stopLocationUpdates isPause:" + isPause + " dontInvokeCallbackMethod:" + dontInvokeCallbackMethod + " isStopLocationUpdatesCalled:" + this.isStopped);
        if (this.isStopped) {
            return;
        }
        this.strategy.stopUpdates();
        if (isPause) {
            if (this.isStarted) {
                // pausePending is raised only if updates were started, marking that they were
                // paused.
                this.pausePending = true;
                return;
            }
            return;
        }
        // A full stop resets the candidate count so the next cycle needs minCandidates again.
        this.candidateCount = 0;
        this.isStopped = true;
        this.isRetrying = false;
        if (dontInvokeCallbackMethod) {
            return;
        }
        Object listenersCopy = this.listeners.clone();
        listenersCopy.getClass();
        ArrayList arrayList = (ArrayList) listenersCopy;
        for (int i = 0; i < arrayList.size(); i++) {
            ((ZCLocationListener) arrayList.get(i)).onLocationUpdatesStopped();
        }
    }

    public final boolean checkLocationPermission(boolean forceRequest) {
        // The callback fills the flag; it is true only if permission was handled before this
        // returns, so an asynchronous grant still returns false.
        BooleanRef booleanRef = new BooleanRef(0);
        DispatchLambda6 callback = new DispatchLambda6(booleanRef, this, forceRequest);
        AppContext2 context = this.context;
        context.getClass();
        PermissionRequest2 permissionRequest = new PermissionRequest2(2, callback);
        if (AppPermissionsUtil.requestPermissionsIfNeeded(context, null, 102, 211, true, false, null, permissionRequest)) {
            permissionRequest.onPermissionGranted();
        }
        return booleanRef.value;
    }

    /**
     * Synchronized so two callers cannot both see isStopped true and start two cycles. When a
     * cycle is already running, a new listener only gets onLocationUpdatesStarted and no second
     * request is made.
     */
    public final synchronized void internalStartLocationUpdates(ZCLocationListener zCLocationListener) {
        Log.e("ZC Location", "internalStartLocationUpdates isStopLocationUpdatesCalled:" + this.isStopped);
        boolean zIsStopLocationUpdatesCalled = this.isStopped;
        if (zIsStopLocationUpdatesCalled) {
            this.isStopped = false;
            if (zCLocationListener == null) {
                // With no specific listener, every registered listener is told a new cycle began;
                // with one, only that listener is told.
                Object listenersCopy = this.listeners.clone();
                listenersCopy.getClass();
                Iterator it = ((ArrayList) listenersCopy).iterator();
                while (it.hasNext()) {
                    ((ZCLocationListener) it.next()).onLocationUpdatesStarted();
                }
            }
        }
        if (zCLocationListener != null) {
            zCLocationListener.onLocationUpdatesStarted();
        }
        this.isStarted = true;
        if (!zIsStopLocationUpdatesCalled && zCLocationListener != null) {
            return;
        }
        // The fallback observer is told only when a new cycle begins, not when a running one is
        // restarted with no listener.
        if (zIsStopLocationUpdatesCalled) {
            FallbackLocationObserver observer = this.locationProvider;
            if (observer != null) {
                observer.onFetchCycleStarted();
            }
        }
        Log.e("ZC Location", "initiateLocationUpdates");
        this.strategy.startUpdates(new LocationTrackerLambda(this, 0));
    }

    /**
     * Reports scan settings and the Google location accuracy state as an analytics event. Each
     * probe falls back to "unknown" on failure, so reporting never throws.
     */
    public final void reportLocationAccuracyState(String trigger) {
        WifiManager wifiManager;
        AppContext2 context = this.context;
        String wifiScan = "unknown";
        String btScan = "unknown";
        try {
            Context appContext = context.getApplicationContext();
            Object systemService = appContext.getSystemService("wifi");
            if (systemService instanceof WifiManager) {
                wifiManager = (WifiManager) systemService;
            } else {
                wifiManager = null;
            }
            wifiScan = wifiManager != null && wifiManager.isScanAlwaysAvailable() ? "1" : "0";
        } catch (Exception unused) {
        }
        try {
            // Missing settings default to 0, not "unknown".
            btScan = String.valueOf(Settings.Global.getInt(context.getContentResolver(), "ble_scan_always_enabled", 0));
        } catch (Exception unused2) {
        }
        try {
            int apiId = LocationApiHolder.apiId;
            zzdb zzdbVar = new zzdb(context);
            Task accuracyTask = zzdbVar.isGoogleLocationAccuracyEnabled();
            LocationEventHandler locationEventHandler = new LocationEventHandler(1, wifiScan, btScan, trigger);
            ActionCallback actionCallback = new ActionCallback(locationEventHandler, 14);
            TaskResult taskResult = (TaskResult) accuracyTask;
            taskResult.getClass();
            ExecutorWrapper executor = MainExecutors.main;
            taskResult.addSuccessListener(executor, actionCallback);
            taskResult.addFailureListener(executor, new MultiTaskHandler(wifiScan, btScan, trigger, 14));
        } catch (Exception e) {
            // A synchronous failure still sends the event, with enabled set to check_error and the
            // error message, or the class name when the message is null.
            Log.e("ZC Location", "Error checking Google Location Accuracy: " + e.getMessage() + "\n wifiScan: " + wifiScan + ", btScan: " + btScan);
            CreatorApiClient apiClient = CreatorApiClient.INSTANCE;
            LabelEntry entryTrigger = new LabelEntry("trigger", trigger);
            LabelEntry entryEnabled = new LabelEntry("enabled", "check_error");
            LabelEntry entryWifiScan = new LabelEntry("wifiScan", wifiScan);
            LabelEntry entryBtScan = new LabelEntry("btScan", btScan);
            String message = e.getMessage();
            if (message == null) {
                message = e.getClass().getSimpleName();
            }
            CreatorApiClient.trackEventWithProperties(12009, MapUtils.mapOfPairs(entryTrigger, entryEnabled, entryWifiScan, entryBtScan, new LabelEntry("error", message)));
        }
    }

    public final void notifyLocationSettingsDisabled() {
        Object listenersCopy = this.listeners.clone();
        listenersCopy.getClass();
        ArrayList arrayList = (ArrayList) listenersCopy;
        for (int i = 0; i < arrayList.size(); i++) {
            ((ZCLocationListener) arrayList.get(i)).onLocationSettingsDisabled();
        }
    }
}
