package com.zoho.creator.a.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.a.R
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Shortcut settings: tapping the second slot on the shortcuts screen opens the action-mapping
 * screen for that slot, which shows the slot's current action; its "select a component" row opens
 * the component chooser for that slot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShortcutActionMappingFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @After
    fun forgetThisStart() = AppStartTestState.forgetEarlierStarts()

    @Test
    fun slotMappingScreenShowsCurrentActionAndOpensComponentChooser() {
        val app = RuntimeEnvironment.getApplication()
        // The slot's stored action, as the app's shortcut set-up keeps it.
        app.getSharedPreferences("ShortcutsActionUserMappedPreferences", Context.MODE_PRIVATE).edit()
            .putString("SHORTCUT_SECOND_ACTION", "RECENTLY_ACCESSED_COMPONENT_2").commit()

        val shortcutsIntent = Intent(app, SettingsActivity::class.java)
            .putExtra("LOAD_SCREEN", "settings_shortcuts_default")
        val shortcuts = Robolectric.buildActivity(SettingsActivity::class.java, shortcutsIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shortcuts.findViewById<LinearLayout>(R.id.shortcuts_screen_second_action_layout).performClick()
        val mappingIntent = shadowOf(shortcuts).nextStartedActivity
        assertEquals("settings_shortcuts_actionmapping", mappingIntent.getStringExtra("LOAD_SCREEN"))

        val mapping = Robolectric.buildActivity(SettingsActivity::class.java, mappingIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(mapping.supportFragmentManager.findFragmentById(R.id.fragment_place) is ShortcutActionMappingFragment)
        assertEquals(mapping.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber, "2"),
            mapping.findViewById<TextView>(R.id.shortcuts_screen_third_action_layout_secondary_TextView).text.toString())

        mapping.findViewById<LinearLayout>(R.id.shortcuts_screen_first_action_layout).performClick()
        val chooser = shadowOf(mapping).nextStartedActivity
        assertEquals("com.zoho.creator.a.ShortcutSettingsActivity", chooser.component!!.className)
        assertEquals("SELECT_COMPONENTS_MANUALLY", chooser.getStringExtra("SHORTCUT_MAP_TYPE"))
        assertEquals("SHORTCUT_SECOND_ACTION", chooser.getStringExtra("SHORTCUT_ACTION_KEY"))
    }
}
