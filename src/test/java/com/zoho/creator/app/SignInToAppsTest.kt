package com.zoho.creator.app

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.standin.CreatorStandInServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app from its start (the manifest's CreatorAndroidApp and launcher SplashScreen) through
 * sign-in at the sign-in stand-in to the app list that the app server stand-in (on the port that
 * res/raw/zc names) holds for the user, and into an application's sections.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInToAppsTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = CreatorStandInServer(8099)
        creator.start()
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        // The sign-in SDK reaches the stand-in through its accounts-server setting.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stopStandIns() {
        signIn.stop()
        creator.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** Signs in from the launcher as the user would and returns the screen the splash opens next. */
    private fun signInFromTheLauncher(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        return waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }!!
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun signingInReachesTheUsersAppList() {
        val next = signInFromTheLauncher()
        assertEquals(ZohoCreatorDashBoardActivity::class.java.name, next.component!!.className)
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java, next)
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(grid)
        assertEquals("Orders", (grid!!.adapter.getItem(0) as ZCApplication).appName)
    }

    @Test
    fun openingAnAppShowsItsSections() {
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java, signInFromTheLauncher())
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val appDashboard = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity }!!)
        val shown = waitFor { texts(appDashboard.window.decorView).takeIf { it.containsAll(listOf("Order", "All Orders")) } }
        assertTrue(texts(appDashboard.window.decorView).toString(), shown != null)
    }
}
