/*
 * Fetches one current location fix through the zzcg client on behalf of a LocationTracker, guarded
 * by a timeout and one delayed retry. requestLocationUpdates ties each request to a fresh
 * cancellation source and attaches success and failure listeners. It then posts a timeout runnable
 * on the main looper. stop and cancelTimeout undo these steps, and isRequesting blocks overlapping
 * requests while it is set. getLastLocation is an independent one-shot read.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.internal.location.zzcg;
import com.google.android.gms.tasks.Task;

public final class FusedLocationProvider implements CurrentLocationProvider {
    public CancelHandler cancellationSource;
    public final zzcg client;
    public final long fastestIntervalMs;
    public Handler handler;
    public boolean isRequesting;
    public final LocationTracker owner;
    public TaskRunner3 timeoutRunnable;
    public final long updateIntervalMs;

    public FusedLocationProvider(LocationTracker locationTracker) {
        this.owner = locationTracker;
        HostActivity fusedLocationProviderClient = locationTracker.context;
        int version = LocationApi.VERSION;
        this.client = new zzcg(fusedLocationProviderClient);
        // 10000 ms, used as the delay before the timeout runnable fires.
        this.updateIntervalMs = 10000L;
        // 2000 ms, used as the delay before the single retry.
        this.fastestIntervalMs = 2000L;
    }

    @Override
    public final void stop() {
        CancelHandler cancelHandler = this.cancellationSource;
        if (cancelHandler != null) {
            cancelHandler.cancel();
        }
        this.cancellationSource = null;
        cancelTimeout();
        this.isRequesting = false;
    }

    /**
     * Removes the posted timeout only when both the runnable and its handler exist, then clears
     * both fields so a repeat call does nothing.
     */
    public final void cancelTimeout() {
        if (this.timeoutRunnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(this.timeoutRunnable);
            }
        }
        this.handler = null;
        this.timeoutRunnable = null;
    }

    // The first call posts one delayed retry; later calls go straight to the tracker.
    public final void scheduleRetry() {
        LocationTracker locationTracker = this.owner;
        // The pending flag lives on the tracker, not on this provider, and the retry runs on the
        // main looper after fastestIntervalMs (2000 ms).
        if (!locationTracker.retryPending) {
            locationTracker.retryPending = true;
            new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(1, locationTracker, this), this.fastestIntervalMs);
            return;
        }
        LocationTracker.onProviderFailed(locationTracker);
    }

    @Override
    public final void requestLocationUpdates() {
        // Logs on every call, even when the guard below returns early.
        Log.e("ZC Location", "FusedCurrentLocationProvider requestLocationUpdates");
        if (this.isRequesting) {
            return;
        }
        this.isRequesting = true;
        // Any earlier source is cancelled before being replaced, so an older request does not stay
        // attached to a live source.
        CancelHandler cancelHandler = this.cancellationSource;
        if (cancelHandler != null) {
            cancelHandler.cancel();
        }
        this.cancellationSource = new CancelHandler();
        TypeConverters.validatePriority(100);
        LocationRequestSpec request = new LocationRequestSpec(0L, 0, 100, Long.MAX_VALUE, false, 0, new WorkSource(null), null);
        CancelHandler cancelHandler2 = this.cancellationSource;
        LocationCancelToken token = cancelHandler2.token;
        zzcg locationClient = this.client;
        Task taskGetCurrentLocation = locationClient.getCurrentLocation(request, token);
        LocationTracker locationTracker = this.owner;
        SwitchedFunction2 switchedFunction2 = new SwitchedFunction2(11, this, locationTracker);
        ErrorListener errorListener = new ErrorListener(switchedFunction2, 17);
        Task4 task4 = (Task4) taskGetCurrentLocation;
        // Success is delivered on the main executor to a handler holding both this provider and
        // the tracker; failures go to a listener holding only this provider.
        task4.addSuccessListener(MainExecutors.MAIN, errorListener);
        ErrorListener errorListener2 = new ErrorListener(this, 18);
        task4.addFailureListener(errorListener2);
        // The timeout is armed last, on a new main-looper handler. cancelTimeout needs both of
        // these fields to remove it.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new TaskRunner3(this, 9);
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(this.timeoutRunnable, this.updateIntervalMs);
        }
    }

    @Override
    public final void getLastLocation(LocationResultCallback callback) {
        // Reads the last known location without starting a request or touching isRequesting, and
        // passes the callback through a LastLocationListener.
        this.client.getLastLocation().a(new LastLocationListener(callback, 0));
    }
}
