/*
 * Follows the path from the dashboard's settings tab into SettingsActivity's privacy screen,
 * building each activity from the intent the previous one recorded. openPrivacyScreen is called
 * twice and tears down the previous pair first, so the second opening reads the stored choice
 * afresh. The test enables shake feedback on HtmlRenderer and adds an accelerometer to the shadow
 * SensorManager. After each click it checks the switch, the SHAKE_FEEDBACK_PREFERENCES value and
 * whether a ShakeDetector is registered.
 */
package com.zoho.creator.a.settings

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.R
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.ui.base.ShakeDetector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSensor
import unnamed.HtmlRenderer

/**
 * The dashboard's settings tab opens SettingsActivity on the privacy screen; its shake feedback
 * row stores the choice the screen reads back when opened again, and starts or stops listening
 * for shakes on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrivacySettingsFragmentTest {

    /**
     * The app start state is reset before this class and after each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @After
    fun forgetThisStart() = AppStartTestState.forgetEarlierStarts()

    /** The screens open now (the options screen behind the settings screen), closed before they open again. */
    private var openScreens: Pair<ActivityController<*>, ActivityController<*>>? = null

    private fun openPrivacyScreen(): SettingsActivity {
        // Closes any pair from an earlier call before opening a new one; the options screen skips
        // pause because it was already paused when the settings screen opened.
        openScreens?.let { (options, settings) ->
            settings.pause().stop().destroy()
            options.stop().destroy()
        }
        // SCREEN_SETTINGS makes the options activity show the settings tab, whose privacy row is
        // clicked next.
        val optionsIntent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val optionsScreen = Robolectric.buildActivity(DashboardOptionsActivity::class.java, optionsIntent).setup()
        val options = optionsScreen.get()
        shadowOf(Looper.getMainLooper()).idle()
        options.findViewById<LinearLayout>(R.id.settings_screen_privacy_settings_layout).performClick()
        // Robolectric only records this intent, and the settings activity is built from it below.
        val started = shadowOf(options).nextStartedActivity
        // The options screen goes behind the settings screen it opens.
        optionsScreen.pause()
        val settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Kept so the next call can close both screens.
        openScreens = optionsScreen to settingsScreen
        return settingsScreen.get()
    }

    @Test
    fun shakeFeedbackRowStoresTheChoiceAndListensForShakes() {
        val app = RuntimeEnvironment.getApplication()
        // A device with an accelerometer: the start marks shake feedback as offered.
        HtmlRenderer.instance!!.shakeFeedbackEnabled = true
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // With an accelerometer present, the shake row is expected to be visible below.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val prefs = app.getSharedPreferences("SHAKE_FEEDBACK_PREFERENCES", Context.MODE_PRIVATE)
        // The choice starts off, so the first click must turn it on.
        prefs.edit().putBoolean("IS_SHAKE_FEEDBACK_ENABLED", false).commit()

        val settings = openPrivacyScreen()
        assertEquals(settings.getString(R.string.creatordashboard_settings_label_privacysettings),
            settings.findViewById<TextView>(R.id.actionBarTitle).text.toString())
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment_place) is PrivacySettingsFragment)
        val row = settings.findViewById<ConstraintLayout>(R.id.privacy_and_security_screen_shake_feedback_layout)
        assertEquals(View.VISIBLE, row.visibility)
        val switch = row.findViewById<SwitchCompat>(R.id.settings_screen_option_layout_switch)
        assertFalse(switch.isChecked)

        // One click on the row flips the switch, stores true and registers a ShakeDetector with
        // the sensor manager.
        row.performClick()
        assertTrue(switch.isChecked)
        assertTrue(prefs.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", false))
        assertTrue(shadowOf(sensorManager).listeners.any { it is ShakeDetector })

        // Opened again, the screen shows the stored choice and listens for shakes.
        val reopened = openPrivacyScreen()
        val reopenedRow = reopened.findViewById<ConstraintLayout>(R.id.privacy_and_security_screen_shake_feedback_layout)
        assertTrue(reopenedRow.findViewById<SwitchCompat>(R.id.settings_screen_option_layout_switch).isChecked)
        assertTrue(shadowOf(sensorManager).listeners.any { it is ShakeDetector })

        // A click on the reopened row stores false and leaves no ShakeDetector among the
        // listeners, including none from the first screen, which was destroyed.
        reopenedRow.performClick()
        assertFalse(prefs.getBoolean("IS_SHAKE_FEEDBACK_ENABLED", true))
        assertFalse(shadowOf(sensorManager).listeners.any { it is ShakeDetector })
    }
}
