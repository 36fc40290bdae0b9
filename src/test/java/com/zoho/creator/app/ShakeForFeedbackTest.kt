package com.zoho.creator.app

import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.a.FeedbackActivity
import com.zoho.creator.app.LauncherSignIn.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/**
 * Shake to send feedback with the app's default setting, on a device with an accelerometer: after
 * signing in from the launcher, shaking the phone on the dashboard offers feedback and opens the
 * feedback screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShakeForFeedbackTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceWithAnAccelerometer() {
            AppStartTestState.forgetEarlierStarts()
            // The app's start reads the feature before any test code runs; Robolectric's device
            // lists none, so it is added to the device's features here (Robolectric resets them
            // after the test).
            val features = ShadowPackageManager::class.java.getDeclaredField("systemFeatureList")
                .apply { isAccessible = true }.get(null) as MutableMap<String, Boolean>
            features[PackageManager.FEATURE_SENSOR_ACCELEROMETER] = true
        }
    }

    private var standIns: LauncherSignIn? = null

    @After
    fun stopStandIns() {
        standIns?.stop()
    }

    @Test
    fun shakingTheDashboardOffersFeedback() {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        val standIn = LauncherSignIn("7201").also { standIns = it }
        val dashboard = standIn.toDashboard()
        standIn.answerConsent(DialogInterface.BUTTON_POSITIVE)

        repeat(4) {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(40f, 0f, 0f)).build())
        }
        shadowOf(Looper.getMainLooper()).idle()
        val offer = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(FeedbackActivity::class.java.name, standIn.started(dashboard).component!!.className)
    }
}
