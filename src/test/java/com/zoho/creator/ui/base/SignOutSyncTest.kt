package com.zoho.creator.ui.base

import android.app.Application
import android.os.Looper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-out (the shared part the app's logout runs): the signed-out user's files and screen
 * preferences go, the server address files stay, and the logout is marked as begun.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SignOutSyncTest {

    @Test
    fun signOutDropsTheUsersDataButKeepsTheServerAddress() {
        val context = RuntimeEnvironment.getApplication()
        ZCBaseUtil.applicationContext = context // as at app start, on the main thread
        val userInfo = File(context.filesDir, "userInfo.json").apply { writeText("{\"zuid\":\"5001\"}") }
        val urls = File(context.filesDir, "urlRequirements.txt").apply { writeText("127.0.0.1") }
        val views = File(context.filesDir, "page-cache").apply { mkdirs(); File(this, "home.json").writeText("{}") }
        context.getSharedPreferences("COMPONENT_USER_PREFERENCES", 0).edit().putString("All_Orders", "grid").commit()

        // The app's logout runs it off the main thread; it hops to the main thread for Glide.
        val signOut = CoroutineScope(Dispatchers.IO).async { ZCBaseUtilKt.signOutSync(context) }
        while (!signOut.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        signOut.getCompletionExceptionOrNull()?.let { throw it }

        assertFalse(userInfo.exists())
        assertFalse(views.exists())
        assertTrue(urls.exists())
        assertTrue(context.getSharedPreferences("COMPONENT_USER_PREFERENCES", 0).all.isEmpty())
        assertTrue(context.getSharedPreferences("Login", 0).getBoolean("IS_LOGOUT_INITIATED", false))
    }
}
