/*
 * Drives LocationProviderImpl against Robolectric's location manager and records each listener
 * callback as a short string, so each test compares the whole sequence of events in order.
 * startedProvider grants both location permissions, builds HostActivity and makes the provider
 * before the screen is started and resumed. Fixes are fed in with simulateLocation and time moves
 * only as the main looper is idled, so a timeout fires only once idleFor passes it. One test runs
 * two requests at once to see how a mock fix is split by each request's allowMockLocation.
 */
package com.zoho.creator.ui.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import com.zoho.creator.ui.base.location.LocationRequest
import com.zoho.creator.ui.base.location.ZCLocationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HostActivity

/**
 * A screen asks for an accurate current location: once permission is held the tracker starts,
 * passes the fixes on and stops by itself at the first fix accurate to 30 m; a coarse fix does not
 * end it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LocationProviderImplTest {

    /**
     * Each callback appends one token, and a fix carries its accuracy cut to whole metres: 12f
     * gives "fix 12", 80f gives "fix 80".
     */
    private class RecordingListener : ZCLocationListener {
        val events = ArrayList<String>()
        override fun onLocationChanged(location: Location) { events.add("fix ${location.accuracy.toInt()}") }
        override fun onPermissionDenied() { events.add("denied") }
        override fun onLocationFetchFailed() { events.add("failed") }
        override fun onLocationTimeout() { events.add("timeout") }
        override fun onLocationServiceDisabled() { events.add("disabled") }
        override fun onMockLocationDetected() { events.add("mock") }
        override fun onLocationRequestStarted() { events.add("started") }
        override fun onLocationUpdatesStopped() { events.add("stopped") }
    }

    /**
     * A GPS fix at one fixed place with the given accuracy, stamped with the clocks at the call,
     * so fixes made in turn carry rising times.
     */
    private fun fix(accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 12.97
        longitude = 77.59
        this.accuracy = accuracy
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    /** A provider for a resumed screen, with the location permissions granted. */
    private fun startedProvider(app: Application): LocationProviderImpl {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = Robolectric.buildActivity(HostActivity::class.java).create()
        // Made after create but before start and resume, so the screen reaches those states only
        // once the provider exists.
        val provider = LocationProviderImpl(controller.get(), null)
        controller.start().resume()
        return provider
    }

    @Test
    fun currentLocationStopsAtTheFirstAccurateFix() {
        val app = RuntimeEnvironment.getApplication()
        val provider = startedProvider(app)
        val listener = RecordingListener()

        // With requireHighAccuracy, the 80 m fix is passed on but does not end the request. The 12
        // m fix, within 30 m, is passed on and then ends it with "stopped".
        provider.requestCurrentLocation(LocationRequest().apply { requireHighAccuracy = true }, listener)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.simulateLocation(fix(80f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        locationManager.simulateLocation(fix(12f))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("started", "fix 80", "fix 12", "stopped"), listener.events)
    }

    @Test
    fun noFixWithinTheRequestTimeoutEndsWithTimeout() {
        val app = RuntimeEnvironment.getApplication()
        val provider = startedProvider(app)
        val listener = RecordingListener()

        // Five seconds with no fix simulated: idling six seconds passes that limit, and the
        // expected list shows "timeout" with no "stopped" after it.
        provider.requestCurrentLocation(LocationRequest().apply { timeoutSeconds = 5 }, listener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertEquals(listOf("started", "timeout"), listener.events)
    }

    @Test
    fun aMockFixReachesTheListenerThatAcceptsMockFixes() {
        val app = RuntimeEnvironment.getApplication()
        val provider = startedProvider(app)
        val accepting = RecordingListener()
        val refusing = RecordingListener()

        provider.requestCurrentLocation(LocationRequest().apply { allowMockLocation = true }, accepting)
        provider.requestCurrentLocation(LocationRequest(), refusing)
        // Both requests are live when this one mock fix comes. The listener allowing mocks gets it
        // as "fix 12", while the other gets onMockLocationDetected ("mock") and no fix.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix(12f).apply { isMock = true })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("started", "fix 12"), accepting.events)
        assertEquals(listOf("started", "mock"), refusing.events)
    }
}
