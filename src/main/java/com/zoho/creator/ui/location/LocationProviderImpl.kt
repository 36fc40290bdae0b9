/*
 * Hosts an app screen's location services: it gates location requests and permission checks behind
 * a single permission request, then feeds the queued requests into one shared LocationTracker
 * owned by a LocationHandler. It also runs a shared flow for turning on the platform's
 * high-accuracy location setting, in which the first caller shows the prompt and every caller
 * enrolled before the result gets the same LocationAccuracyOutcome. Three activity-result
 * launchers are registered on the fragment, or on the activity when there is none, and their
 * results re-enter this class. As a FallbackLocationObserver it keeps the best fix seen during a
 * fetch cycle, so a recent fallback can be offered when a fresh fix is not obtained.
 */
package com.zoho.creator.ui.location

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.location.FallbackLocationObserver
import com.zoho.creator.ui.base.location.LocationAccuracyOutcome
import com.zoho.creator.ui.base.location.LocationAccuracyState
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener

import unnamed.DialogButtonClickListener
import unnamed.HostActivity
import unnamed.LocationHandler
import unnamed.LocationTracker

/**
 * The activity and the optional fragment decide where the launchers are registered, so a fragment
 * that is replaced must be passed in again through updateFragment.
 */
class LocationProviderImpl(activity: HostActivity, fragment: Fragment?) : LocationProviderInterface, FallbackLocationObserver {

    companion object {
        const val TAG = "LocationProviderImpl"
    }

    val activity: HostActivity = activity
    /**
     * Location requests made while a permission request is running are held here and are all
     * resolved by that one result, then the list is cleared.
     */
    private val pendingLocationRequests: ArrayList<Pair<LocationRequest, ZCLocationListener>> = ArrayList()
    private var locationHandler: LocationHandler? = null
    /**
     * Guards against starting a second permission request; it is set before the request is made
     * and reset when its result arrives.
     */
    private var isPermissionRequestInProgress: Boolean = false
    private var currentFragment: Fragment? = fragment
    private val pendingPermissionRequests: ArrayList<AppPermissionRequestCallback> = ArrayList()

    /**
     * Callbacks enrolled in the current accuracy resolution cycle; they are delivered together and
     * emptied by deliverOutcomeToAllComponents.
     */
    private val pendingAccuracyResolutions: ArrayList<(LocationAccuracyOutcome) -> Unit> = ArrayList()
    private var accuracyResolutionInProgress: Boolean = false
    private var firstCallerUseLastKnownPrompt: ((Location) -> Unit)? = null
    private var lastKnownForConfirm: Location? = null
    /**
     * The best candidate seen in the current fetch cycle, with fallbackIsLastKnown recording
     * whether it came from a cached fix rather than a live one.
     */
    private var fallbackLocation: Location? = null
    private var fallbackIsLastKnown: Boolean = false

    /**
     * All three launchers are registered during construction; registerForActivityResult is only
     * allowed before the lifecycle owner reaches STARTED, so the object has to be built early.
     */
    private var gpsLauncher: ActivityResultLauncher<IntentSenderRequest> = registerGpsLauncher(fragment)
    private var accuracySettingsLauncher: ActivityResultLauncher<Intent> = registerAccuracyLauncher(fragment)
    private var accuracyResolutionLauncher: ActivityResultLauncher<IntentSenderRequest> = registerAccuracyResolutionLauncher(fragment)

    fun getGpsLauncher(): ActivityResultLauncher<IntentSenderRequest> {
        return gpsLauncher
    }

    /**
     * Trackers copy gpsLauncher when they are configured, so a replacement reaches a tracker only
     * at its next enableGPSIfNotEnabled or queued request.
     */
    fun setGpsLauncher(gpsLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        this.gpsLauncher = gpsLauncher
    }

    /**
     * Re-registers every launcher against the new host so results come back to a live lifecycle
     * owner; passing the same fragment again does nothing.
     */
    override fun updateFragment(fragment: Fragment?) {
        if (fragment !== currentFragment) {
            currentFragment = fragment
            gpsLauncher = registerGpsLauncher(fragment)
            accuracySettingsLauncher = registerAccuracyLauncher(fragment)
            accuracyResolutionLauncher = registerAccuracyResolutionLauncher(fragment)
        }
    }

    private fun registerGpsLauncher(fragment: Fragment?): ActivityResultLauncher<IntentSenderRequest> {
        return if (fragment != null) {
            fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                handleGpsResult(result)
            }
        } else {
            activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                handleGpsResult(result)
            }
        }
    }

    private fun registerAccuracyLauncher(fragment: Fragment?): ActivityResultLauncher<Intent> {
        return if (fragment != null) {
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onReturnFromAccuracySettings()
            }
        } else {
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onReturnFromAccuracySettings()
            }
        }
    }

    /**
     * The resolution dialog's result code is ignored: whatever the user picks, the accuracy state
     * is checked again and that check decides the outcome.
     */
    private fun registerAccuracyResolutionLauncher(fragment: Fragment?): ActivityResultLauncher<IntentSenderRequest> {
        return if (fragment != null) {
            fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                onReturnFromAccuracySettings()
            }
        } else {
            activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                onReturnFromAccuracySettings()
            }
        }
    }

    /**
     * Results that arrive while the tracker is not waiting, or after the tracker was destroyed,
     * are dropped; the flag is cleared so a later result is not handled twice.
     */
    private fun handleGpsResult(result: ActivityResult) {
        locationHandler?.let { handler ->
            val resultCode = result.resultCode
            val tracker = handler.settings
            // Only react when the tracker is actually waiting for the GPS enable dialog
            if (tracker != null && tracker.isWaitingForGpsResult) {
                if (resultCode == Activity.RESULT_OK) {
                    // Passing null starts updates for the tracker's registered listeners rather
                    // than for one listener.
                    tracker.internalStartLocationUpdates(null)
                } else {
                    tracker.notifyLocationSettingsDisabled()
                }
                tracker.isWaitingForGpsResult = false
            }
        }
    }

    /**
     * A request that does not require high accuracy passes true for hiding the custom dialog at
     * first; a request made while a permission request is running only waits in the queue.
     */
    override fun requestCurrentLocation(locationRequest: LocationRequest, locationListener: ZCLocationListener) {
        pendingLocationRequests.add(Pair(locationRequest, locationListener))
        if (!isPermissionRequestInProgress) {
            checkPermissionAndProcessQueue(!locationRequest.requireHighAccuracy)
        }
    }

    override fun checkLocationPermission(
        activity: Activity,
        fragment: Fragment?,
        hideCustomDialogAtFirst: Boolean,
        permissionListener: AppPermissionRequestCallback
    ) {
        pendingPermissionRequests.add(permissionListener)
        if (!isPermissionRequestInProgress) {
            checkPermissionAndProcessQueue(hideCustomDialogAtFirst)
        }
    }

    /**
     * Detaches the listener from both tracker lists and then tears the tracker down only when no
     * listeners remain.
     */
    override fun removeLocationListener(locationListener: ZCLocationListener) {
        locationHandler?.settings?.let {
            Log.e("ZCLocation", "removeLocationListener")
            it.listeners.remove(locationListener)
            it.skipListeners.remove(locationListener)
        }
        destroyZCLocation(false)
    }

    override fun destroyZCLocation(forceDestroy: Boolean) {
        locationHandler?.let { handler ->
            val tracker = handler.settings
            // Without forceDestroy the tracker survives while any listener is still registered,
            // for example when two screens share it and only one leaves.
            if (tracker != null && (forceDestroy || tracker.listeners.size == 0)) {
                handler.settings?.stopLocationUpdates(false, false)
                handler.settings?.let { current ->
                    current.lifecycleObserver?.let { observer ->
                        current.context.lifecycle.removeObserver(observer)
                    }
                }
                // Dropping the tracker makes the next request build a new LocationTracker.
                handler.settings = null
            }
        }
    }

    /**
     * Creates the handler and tracker if needed so the GPS check can run before any location
     * request has been made.
     */
    override fun enableGPSIfNotEnabled() {
        if (locationHandler == null) {
            locationHandler = LocationHandler()
        }
        locationHandler?.let { handler ->
            if (handler.settings == null) {
                handler.settings = LocationTracker(activity)
            }
            handler.settings?.let {
                it.gpsLauncher = gpsLauncher
                it.ensureGpsEnabled(false)
            }
        }
    }

    /**
     * Among the enabled providers, the newest cached fix by elapsedRealtimeNanos wins, not the
     * most accurate one; fixes without a positive accuracy or at exactly 0,0 are skipped.
     */
    override fun getLastKnownLocation(context: Context): Location? {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null

        var bestLocation: Location? = null
        try {
            for (provider in locationManager.getProviders(true)) {
                val loc = locationManager.getLastKnownLocation(provider) ?: continue
                if (!loc.hasAccuracy() || loc.accuracy <= 0f) continue
                if (loc.latitude == 0.0 && loc.longitude == 0.0) continue
                if (bestLocation == null ||
                    loc.elapsedRealtimeNanos > bestLocation.elapsedRealtimeNanos
                ) {
                    bestLocation = loc
                }
            }
        } catch (e: SecurityException) {
            // Without location permission the provider cannot be read, so null is returned instead
            // of a partial result.
            return null
        } catch (e: IllegalArgumentException) {
        }
        bestLocation?.accuracy

        return bestLocation
    }

    /**
     * Nothing is shown until a location handler exists.
     */
    override fun disableMockLocation(context: Context, requestCode: Int) {
        locationHandler?.let {
            val alertDialog = ZCBaseUtil.showTwoButtonAlert(
                context,
                "",
                context.getString(R.string.mapview_message_disablemocklocation_forcurrentlocation),
                context.getString(R.string.permissions_message_gotosettings)
            )
            // Putting a click listener directly on the dialog's button replaces the default
            // handling, so the dialog stays open unless DialogButtonClickListener, which receives
            // it, closes it.
            val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setOnClickListener(
                DialogButtonClickListener(requestCode, context, alertDialog)
            )
        }
    }

    /**
     * A synchronous failure maps to UNKNOWN and a failed task maps to UNABLE_TO_FETCH, so callers
     * can tell the two apart.
     */
    override fun getGoogleLocationAccuracyState(callback: (LocationAccuracyState) -> Unit) {
        try {
            val settingsClient = LocationServices.getSettingsClient(activity)
            val checkTask = settingsClient.isGoogleLocationAccuracyEnabled()
            checkTask.addOnSuccessListener { isEnabled ->
                callback(
                    if (isEnabled) LocationAccuracyState.ACCURACY_ON
                    else LocationAccuracyState.ACCURACY_OFF
                )
            }
            checkTask.addOnFailureListener {
                callback(LocationAccuracyState.UNABLE_TO_FETCH)
            }
        } catch (e: Exception) {
            callback(LocationAccuracyState.UNKNOWN)
        }
    }

    /**
     * Only the first caller of a cycle shows the enable prompt; later callers are only enrolled
     * and get the shared outcome, and their own prompt lambdas are never used.
     */
    override fun requestAccuracyResolution(
        onResolved: (LocationAccuracyOutcome) -> Unit,
        showEnableAccuracyPrompt: () -> Unit,
        showUseLastKnownPrompt: (Location) -> Unit
    ) {
        pendingAccuracyResolutions.add(onResolved)
        if (accuracyResolutionInProgress) {
            Log.e(TAG, "requestAccuracyResolution: joined in-progress cycle (enrolled=${pendingAccuracyResolutions.size})")
            return
        }
        accuracyResolutionInProgress = true
        firstCallerUseLastKnownPrompt = showUseLastKnownPrompt

        Log.e(TAG, "requestAccuracyResolution: first caller — rendering enable prompt (enrolled=${pendingAccuracyResolutions.size})")
        showEnableAccuracyPrompt()
    }

    override fun tryEnableAccuracyInApp(showSettingsFallbackPrompt: () -> Unit) {
        // This high-accuracy request is only used to query the settings; no location updates are
        // requested with it.
        val locationRequest = com.google.android.gms.location.LocationRequest
            .Builder(Priority.PRIORITY_HIGH_ACCURACY, 200L)
            .build()

        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

        val checkTask = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(settingsRequest)
        // Success means the settings check raised nothing to resolve, so no in-app dialog can be
        // shown and the user is sent towards the settings prompt instead.
        checkTask.addOnSuccessListener {
            Log.e(TAG, "tryEnableAccuracyInApp: no in-app resolution offered — showing settings fallback prompt")
            showSettingsFallbackPrompt()
        }
        checkTask.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    Log.e(TAG, "tryEnableAccuracyInApp: launching in-app accuracy resolution dialog")
                    // The dialog's result returns through accuracyResolutionLauncher to
                    // onReturnFromAccuracySettings.
                    accuracyResolutionLauncher.launch(
                        IntentSenderRequest.Builder(exception.resolution).build()
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "tryEnableAccuracyInApp: resolution launch failed — settings fallback prompt", e)
                    showSettingsFallbackPrompt()
                }
            } else {
                Log.e(TAG, "tryEnableAccuracyInApp: non-resolvable failure — settings fallback prompt", exception)
                showSettingsFallbackPrompt()
            }
        }
    }

    override fun openAccuracySettings() {
        Log.e(TAG, "openAccuracySettings: launching location settings")
        try {
            accuracySettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            Log.e(TAG, "openAccuracySettings: unable to open location settings", e)
            // Re-checking right away keeps waiters from hanging when the settings screen cannot be
            // opened.
            onReturnFromAccuracySettings()
        }
    }

    private fun onReturnFromAccuracySettings() {
        Log.e(TAG, "onReturnFromAccuracySettings: back from settings, re-checking accuracy state")
        getGoogleLocationAccuracyState { state ->
            handleAccuracyStateResult(state)
        }
    }

    /**
     * Only ACCURACY_OFF gives a fallback; UNABLE_TO_FETCH and UNKNOWN are treated like enabled, so
     * every waiter is told to retry.
     */
    private fun handleAccuracyStateResult(state: LocationAccuracyState) {
        if (state == LocationAccuracyState.ACCURACY_OFF) {
            // A cached fix older than the fallback age is discarded, so for example a fix 400 s
            // old leads to Unavailable.
            val lastKnown = getLastKnownLocation(activity)?.takeIf { isWithinFallbackAge(it) }
            if (lastKnown != null) {
                Log.e(TAG, "onReturnFromAccuracySettings: state=$state, last-known fresh (accuracy:${lastKnown.accuracy}) — UseLastKnown to all")
                deliverOutcomeToAllComponents(LocationAccuracyOutcome.UseLastKnown(lastKnown))
            } else {
                Log.e(TAG, "onReturnFromAccuracySettings: state=$state, no fresh last-known — Unavailable to all")
                deliverOutcomeToAllComponents(LocationAccuracyOutcome.Unavailable)
            }
        } else {
            Log.e(TAG, "onReturnFromAccuracySettings: state=$state (treated as enabled) — Retry to all")
            deliverOutcomeToAllComponents(LocationAccuracyOutcome.Retry)
        }
    }

    // A location counts as fresh when it is at most five minutes old
    private fun isWithinFallbackAge(location: Location): Boolean {
        // Example: a fix taken 200 s ago gives 200000 ms, which is within 300000, so it is fresh;
        // at 301 s it is not.
        return (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000L <= 300000L
    }

    override fun onUseLastKnownAccepted() {
        // When no location has been stored for confirmation, accepting still ends the cycle, with
        // Unavailable.
        val location = lastKnownForConfirm
        Log.e(TAG, "onUseLastKnownAccepted: user accepted last-known (available:${location != null})")
        if (location != null) {
            deliverOutcomeToAllComponents(LocationAccuracyOutcome.UseLastKnown(location))
        } else {
            deliverOutcomeToAllComponents(LocationAccuracyOutcome.Unavailable)
        }
    }

    override fun onUseLastKnownRejected() {
        Log.e(TAG, "onUseLastKnownRejected: user chose Try again — Retry to all")
        deliverOutcomeToAllComponents(LocationAccuracyOutcome.Retry)
    }

    override fun onUseLastKnownDismissed() {
        Log.e(TAG, "onUseLastKnownDismissed: confirm dismissed without a choice — Unavailable to all")
        deliverOutcomeToAllComponents(LocationAccuracyOutcome.Unavailable)
    }

    /**
     * Clears the previous cycle's candidate so a fix from an earlier fetch is not carried over.
     */
    override fun onFetchCycleStarted() {
        fallbackLocation = null
        fallbackIsLastKnown = false
    }

    /**
     * A live fix always replaces a cached one whatever its accuracy; within the same kind only a
     * strictly smaller accuracy radius wins; a cached fix never replaces a live one.
     */
    override fun onLocationCandidate(location: Location, isLastKnown: Boolean) {
        val best = fallbackLocation
        if (location.accuracy <= 0f) return
        if (best == null) {
            fallbackLocation = location
            fallbackIsLastKnown = isLastKnown
            return
        }
        when {
            fallbackIsLastKnown && !isLastKnown -> {
                fallbackLocation = location
                fallbackIsLastKnown = false
            }
            // Example: a stored live fix of 30 m is replaced by a live 12 m fix, but it is kept
            // when a cached 5 m fix arrives.
            fallbackIsLastKnown == isLastKnown && location.accuracy < best.accuracy -> {
                fallbackLocation = location
                fallbackIsLastKnown = isLastKnown
            }
        }
    }

    /**
     * Picks the newest of the cycle's best candidate and the cached fix, after keeping only those
     * at most 300000 ms old; null when neither is recent.
     */
    override fun getRecentFallbackLocation(context: Context): Location? {
        val candidates = listOf(fallbackLocation, getLastKnownLocation(context))
            .filterNotNull()
            .filter { location ->
                (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1_000_000L <= 300000L
            }
        val chosen = candidates.maxByOrNull { it.elapsedRealtimeNanos }
        Log.e(TAG, "getRecentFallbackLocation accuracy:${chosen?.accuracy}")
        return chosen
    }

    /**
     * The cycle is reset and the waiters are copied before any callback runs, so a waiter that
     * calls requestAccuracyResolution from its callback starts a new cycle instead of joining or
     * clearing this one.
     */
    private fun deliverOutcomeToAllComponents(outcome: LocationAccuracyOutcome) {
        accuracyResolutionInProgress = false
        val waiters = pendingAccuracyResolutions.toList()
        pendingAccuracyResolutions.clear()
        firstCallerUseLastKnownPrompt = null
        lastKnownForConfirm = null
        Log.e(TAG, "deliverOutcomeToAllComponents: outcome=$outcome delivered to ${waiters.size} component(s)")
        waiters.forEach { it.invoke(outcome) }
    }

    /**
     * One permission result settles every queued location request and permission callback: on
     * denial each one is told and both queues are emptied.
     */
    private fun checkPermissionAndProcessQueue(hideCustomDialogAtFirst: Boolean) {
        isPermissionRequestInProgress = true
        val onPermissionResult: (Boolean) -> Unit = { granted ->
            isPermissionRequestInProgress = false
            if (granted) {
                processPendingPermissionRequests()
            } else {
                pendingLocationRequests.forEach { (_, listener) ->
                    listener.onPermissionDenied()
                }
                pendingLocationRequests.clear()
                pendingPermissionRequests.forEach { callback ->
                    callback.onPermissionDenied()
                }
                pendingPermissionRequests.clear()
            }
        }
        val permissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                onPermissionResult(true)
            }

            override fun onPermissionDenied() {
                onPermissionResult(false)
            }
        }
        // Returns true when the permission is already granted, so no request result will follow
        val alreadyGranted = AppPermissionsUtil.requestPermissionsIfNeeded(
            activity,
            currentFragment,
            102,
            211,
            true,
            hideCustomDialogAtFirst,
            null,
            permissionCallback
        )
        // With no request result coming, the grant path is taken directly so the queues are still
        // processed.
        if (alreadyGranted) {
            permissionCallback.onPermissionGranted()
        }
    }

    /**
     * All queued requests share the one tracker, so its priority, timeout and allowLowAccuracy end
     * up holding the values of the last request processed.
     */
    private fun processPendingPermissionRequests() {
        if (locationHandler == null) {
            locationHandler = LocationHandler()
        }
        pendingLocationRequests.forEach { (locationRequest, listener) ->
            val handler = locationHandler!!
            if (handler.settings == null) {
                handler.settings = LocationTracker(activity)
            }
            val tracker = handler.settings
            if (tracker != null) {
                tracker.priority = locationRequest.priority
                tracker.timeoutSeconds = locationRequest.timeoutSeconds
                tracker.gpsLauncher = gpsLauncher
                tracker.locationProvider = this
                val requireHighAccuracy = locationRequest.requireHighAccuracy
                tracker.allowLowAccuracy = !requireHighAccuracy
                // The contains check prevents a listener queued twice from being notified twice.
                if (!tracker.listeners.contains(listener)) {
                    tracker.listeners.add(listener)
                }
                if (locationRequest.allowMockLocation) {
                    tracker.skipListeners.add(listener)
                }
                // Updates start at once only when ensureGpsEnabled returns true; otherwise they
                // can start later through handleGpsResult.
                if (tracker.ensureGpsEnabled(requireHighAccuracy)) {
                    tracker.internalStartLocationUpdates(listener)
                }
            } else {
                listener.onLocationFetchFailed()
            }
        }
        pendingLocationRequests.clear()
        // Permission callbacks are notified only after every location request has been handed to
        // the tracker.
        pendingPermissionRequests.forEach { callback ->
            callback.onPermissionGranted()
        }
        pendingPermissionRequests.clear()
    }
}
