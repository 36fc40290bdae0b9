/*
 * Checks MobileUtil helpers against the real "Login" and "Translation" SharedPreferences files of
 * the test application. Values are seeded with commit, so they are on disk before MobileUtil reads
 * them. The tests then read the files back directly instead of asking MobileUtil. The per-app
 * language tests set ZCBaseUtil.applicationContext and check that a choice for one app does not
 * show up for another.
 */
package com.zoho.creator.a

import android.content.Context
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.ZCBaseUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shared helpers the sign-out and the app dashboard rely on: the usage counters a sign-out
 * resets, the per-app translation record and the language the user picked for an app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MobileUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val login = context.getSharedPreferences("Login", 0)

    @Test
    fun signOutResetsTheUsageCounters() {
        login.edit().putInt("Multi_Window_Mode_Access_Count", 3)
            .putBoolean("Is_App_Last_Accessed_In_Multi_Window_Mode", true)
            .putInt("App_Accessed_In_Night_Count", 5).commit()

        // With true passed to both helpers, the night count, the multi-window count and the
        // last-mode flag are all expected to be removed.
        MobileUtil.checkAndIncrementCountForAccessingAppInNight(context, true)
        MobileUtil.checkAndNotifyMultiWindowModePref(context, true)

        assertFalse(login.contains("App_Accessed_In_Night_Count"))
        assertFalse(login.contains("Multi_Window_Mode_Access_Count"))
        assertFalse(login.contains("Is_App_Last_Accessed_In_Multi_Window_Mode"))
    }

    @Test
    fun startUpReportsTheMultiWindowCountButKeepsTheLastMode() {
        login.edit().putInt("Multi_Window_Mode_Access_Count", 2)
            .putBoolean("Is_App_Last_Accessed_In_Multi_Window_Mode", true).commit()

        // With false, the multi-window count goes from 2 to 0 while the last-mode flag stays true.
        MobileUtil.checkAndNotifyMultiWindowModePref(context, false)

        assertEquals(0, login.getInt("Multi_Window_Mode_Access_Count", 0))
        assertTrue(login.getBoolean("Is_App_Last_Accessed_In_Multi_Window_Mode", false))
    }

    @Test
    fun translationIsRecordedOnlyForOtherLanguagesThanEnglish() {
        val translation = context.getSharedPreferences("Translation", 0)

        // The "en" call leaves no entry. The "fr" call stores "1@zcSep@fr": the key joins the last
        // two arguments with "@zcSep@", and the value joins the "1" argument and the language code
        // the same way.
        MobileUtil.addTranslationEvent(context, "en", "1", "orders", "jane")
        assertNull(translation.getString("orders@zcSep@jane", null))

        MobileUtil.addTranslationEvent(context, "fr", "1", "orders", "jane")
        assertEquals("1@zcSep@fr", translation.getString("orders@zcSep@jane", null))
    }

    @Test
    fun pickedLanguageIsKeptPerApp() {
        // Set here because the setter below is handed a null context instead of one of its own.
        ZCBaseUtil.applicationContext = context
        val orders = ZCApplication("jane", "Orders", "orders")
        val stock = ZCApplication("jane", "Stock", "stock")

        MobileUtil.setUserSelectedLanguageSharedPreferenceValue(null, orders, "de")

        assertEquals("de", MobileUtil.getUserSelectedLanguageFromSharedPreferences(context, orders))
        // Nothing was stored for the stock app, so it reads back as null, which shows the choice
        // is kept per application.
        assertNull(MobileUtil.getUserSelectedLanguageFromSharedPreferences(context, stock))
    }
}
