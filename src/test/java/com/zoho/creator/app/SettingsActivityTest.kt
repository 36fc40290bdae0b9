package com.zoho.creator.app

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.OfflineSetupInitialFragment
import com.zoho.creator.a.settings.AboutScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.BeforeClass
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dashboard's settings tab (DashboardOptionsActivity with CreatorAppSettingsFragment): its
 * About row opens SettingsActivity, which shows the About screen under the About title; its Offline
 * setup row opens the offline set-up the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @After
    fun forgetThisStart() = AppStartTestState.forgetEarlierStarts()

    @Test
    fun aboutRowOpensTheAboutSettingsScreen() {
        val optionsIntent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val options = Robolectric.buildActivity(DashboardOptionsActivity::class.java, optionsIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        options.findViewById<LinearLayout>(R.id.setting_screen_about_layout).performClick()
        val started = shadowOf(options).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals("settings_about", started.getStringExtra("LOAD_SCREEN"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.creatordashboard_settings_label_about),
            settings.findViewById<TextView>(R.id.actionBarTitle).text.toString())
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment_place) is AboutScreenFragment)
    }

    @Test
    fun offlineSetupRowOpensTheOfflineSetUp() {
        val optionsIntent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val options = Robolectric.buildActivity(DashboardOptionsActivity::class.java, optionsIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        options.findViewById<LinearLayout>(R.id.settings_offline_setup_layout).performClick()
        val started = shadowOf(options).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals("settings_offline_setup", started.getStringExtra("LOAD_SCREEN"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.creatordashboard_settings_label_offlinesetup),
            settings.findViewById<TextView>(R.id.actionBarTitle).text.toString())
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment_place) is OfflineSetupInitialFragment)
    }
}
