package com.zoho.creator.a.sectionlist

import android.content.Intent
import android.os.Looper
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Opening an app from the list: its splash (ApplicationSplashScreen) loads the app's info from
 * the app server stand-in and then opens the app's dashboard with its sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApplicationSplashScreenTest {

    /**
     * Replaced in every test; after each one it is stopped and the app start state is reset.
     */
    private lateinit var standIn: CreatorStandInServer

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private fun startSplash(): ApplicationSplashScreen {
        val intent = Intent(RuntimeEnvironment.getApplication(), ApplicationSplashScreen::class.java)
        intent.putExtra("ZC_APP_OWNER_NAME", CreatorStandInServer.OWNER)
        intent.putExtra("ZC_APP_LINK_NAME", CreatorStandInServer.APP)
        intent.putExtra("FROM_APP_LISTING", true)
        return Robolectric.buildActivity(ApplicationSplashScreen::class.java, intent).setup().get()
    }

    /** Runs the main looper until [check] gives a value (the load runs on IO threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        // 200 rounds with a 25 ms sleep after each miss, about 5 seconds of sleep before it
        // returns null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun loadedAppOpensItsDashboard() {
        val splash = startSplash()
        // Robolectric only records the started intent, so the wait ends as soon as the splash has
        // asked for the next screen.
        val started = waitFor { shadowOf(splash).nextStartedActivity }
        assertNotNull(started)
        assertEquals("com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt", started!!.component!!.className)
        // The dashboard gets a flag saying the app info is already fetched, along with a session
        // id string.
        assertTrue(started.getBooleanExtra("IS_APP_INFO_FETCHED", false))
        assertNotNull(started.getStringExtra("ZC_APP_SESSION_ID"))
        // The splash finishes itself after handing over.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun unreachableServerKeepsTheSplashWithItsError() {
        // Nothing listens on port 1 of this machine.
        ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:1")
        val splash = startSplash()
        // The wait ends on the view model's error; only then is it checked that no activity was
        // started and that the splash stays open.
        assertNotNull(waitFor { splash.viewModel.appState.value?.error })
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }
}
