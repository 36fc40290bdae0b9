package com.zoho.creator.a.dashboard

import android.app.Application
import android.content.Intent
import android.widget.LinearLayout
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The settings option of the dashboard opens the settings list, and its privacy row opens the
 * settings activity on the privacy screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CreatorAppSettingsScreenTest {

    private fun <T> defaults(type: Class<T>): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            String::class.java -> "Application"
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    } as T

    @Before
    fun registerHelpers() {
        ZCBaseDelegate.register(UIProjectHelper::class.java, defaults(UIProjectHelper::class.java))
        ZCBaseDelegate.register(ApplicationUIHelper::class.java, defaults(ApplicationUIHelper::class.java))
        ZCBaseUtil.applicationContext = org.robolectric.RuntimeEnvironment.getApplication() // as at app start
    }

    @Test
    fun privacyRowOpensTheSettingsActivityOnItsPrivacyScreen() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val activity = Robolectric.buildActivity(DashboardOptionsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is CreatorAppSettingsFragment)

        fragment.requireView().findViewById<LinearLayout>(R.id.settings_screen_privacy_settings_layout).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zoho.creator.app.SettingsActivity", started.component!!.className)
        assertEquals("settings_privacy", started.getStringExtra("LOAD_SCREEN"))
    }
}
