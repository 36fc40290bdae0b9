/*
 * Drives the shortcut settings flow end to end on Robolectric against a local
 * CreatorStandInServer. Setup starts the server, points ZOHOCreator at its domain and installs an
 * OAuth helper that hands out a fixed token and reports the user signed in; teardown stops the
 * server. Robolectric records started activities but does not launch them, so the test builds each
 * next screen from the intent the previous one recorded and hands the chooser's result back
 * itself. The outcome is read from two shared-preference files and the record database.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.zoho.creator.a.settings.ShortcutActionMappingFragment
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A shortcut slot's "select a component" row opens the component chooser, which lists the
 * components of the user's first application from the app server stand-in; picking one and pressing
 * done stores it for the slot (the app's shortcut preferences) and the mapping screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShortcutSettingsActivityTest {

    /**
     * Recreated for every test by startStandIn and stopped in stopStandIn, so no server outlives
     * its test.
     */
    private lateinit var standIn: CreatorStandInServer

    /**
     * The app start state is reset both before this class runs and after each test, so every test
     * here starts after the same reset.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // Every override gives a fixed answer: no token enhancement is ever asked for, URLs pass
        // through unchanged, and the user always counts as signed in with no logout.
        ZOHOCreator.setOAuthHelper(object : ZCOauthHelper {
            override suspend fun getAccessToken(): String = "test-token"
            override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
            override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {}
            override fun isEnhanceTokenNeeded(url: String): Boolean = false
            override fun getTransformedUrl(url: String): String = url
            override fun isUserSignedIn(): Boolean = true
            override fun checkAndLogout(): Boolean = false
        })
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** Runs the main looper until [check] gives a value (loads run on background threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        // Polls up to 200 times, idling the main looper before each check and sleeping 25 ms after
        // a miss. That is about 5 seconds of sleep in all before it gives up and returns null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun pickingAComponentMapsItToTheShortcutSlot() {
        val app = RuntimeEnvironment.getApplication()
        // The second slot starts mapped to SHORTCUT_MAP_ACTION, and the check after done expects
        // SELECT_COMPONENTS_MANUALLY instead. commit() writes synchronously, so the value is
        // stored before the screen below is built.
        app.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE).edit()
            .putString("SHORTCUT_SECOND_ACTION", "SHORTCUT_MAP_ACTION").commit()

        val shortcuts = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).putExtra("LOAD_SCREEN", "settings_shortcuts_default")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shortcuts.findViewById<LinearLayout>(R.id.shortcuts_screen_second_action_layout).performClick()
        // Robolectric only records the intent that the click started, so the mapping screen is
        // built from that intent and set up through resume.
        val mapping = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(shortcuts).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mapping.supportFragmentManager.findFragmentById(R.id.fragment_place) is ShortcutActionMappingFragment)

        // On the mapping screen the clicked row carries the first-action id, yet the results
        // checked below sit under the second slot's key, which belongs to the slot whose row
        // opened this screen.
        mapping.findViewById<LinearLayout>(R.id.shortcuts_screen_first_action_layout).performClick()
        // Kept because the same intent is handed back with the result to the mapping screen near
        // the end.
        val chooserIntent = shadowOf(mapping).nextStartedActivity
        val chooser = Robolectric.buildActivity(ShortcutSettingsActivity::class.java, chooserIntent).setup().get()
        // The chooser loads its components off the main thread, so the list counts only once its
        // adapter has at least one row.
        val list = waitFor { chooser.findViewById<ListView>(R.id.mark_Favorite_Components_ListView).takeIf { (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(list)
        val components = (0 until list!!.adapter.count).map { list.adapter.getItem(it) as ZCComponent }
        assertEquals(listOf("Order", "All_Orders"), components.map { it.componentLinkName })

        // Clicks row 0, which picks "Order"; the done action is checked for being enabled only
        // after this pick.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val done = chooser.findViewById<View>(R.id.doneActionLayout)
        assertTrue(done.isEnabled)
        done.performClick()
        assertTrue(chooser.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        assertEquals("SELECT_COMPONENTS_MANUALLY", app.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE)
            .getString("SHORTCUT_SECOND_ACTION", null))
        // The slot's shortcut id lives in a separate preference file under the same key, and the
        // record database resolves that id back to the picked component's link name.
        val shortcutId = app.getSharedPreferences("ShortcutsIDMappingPreferences", Context.MODE_PRIVATE).getString("SHORTCUT_SECOND_ACTION", null)
        assertEquals("Order", ZOHOCreator.getRecordDBHelper()!!.getAppShortcutInfo(shortcutId!!)!!.compLinkName)

        // Robolectric does not return results on its own, so the chooser's RESULT_OK is delivered
        // to the mapping screen here. The looper is then idled so the row's secondary text is
        // refreshed before it is read.
        shadowOf(mapping).receiveResult(chooserIntent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(components[0].componentName,
            mapping.findViewById<TextView>(R.id.shortcuts_screen_first_action_layout_secondary_TextView).text.toString())
    }
}
