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
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A report as the user reaches it: signed in from the launcher, the app "Orders" opened from the app
 * list, its section's report "All Orders" tapped; the report screen the tap starts shows the records
 * the creator stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReportFromSectionsTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = standInOnTheAppsPort()
        creator.start()
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The creator stand-in on the port res/raw/zc names, once no other run holds that port. */
    private fun standInOnTheAppsPort(): CreatorStandInServer {
        repeat(600) {
            try {
                return CreatorStandInServer(8099, java.io.File("stubs/server/creator-standin-data.json"))
            } catch (busy: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        throw IllegalStateException("port 8099 stays busy")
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

    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row showing [text]: the nearest view from it up that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the launcher to the report screen that tapping "All Orders" in the app "Orders" starts. */
    private fun openAllOrders(): ReportActivity {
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
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java,
            waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity })
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val sections = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity })
        waitFor { find(sections.window.decorView, "All Orders") }
        tap(sections.window.decorView, "All Orders")
        return open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
    }

    @Test
    fun allOrdersShowsTheOrdersRecords() {
        val report = openAllOrders()
        val shown = waitFor { texts(report.window.decorView).takeIf { it.containsAll(listOf("Acme", "Globex", "Initech")) } }
        assertTrue(texts(report.window.decorView).toString(), shown != null)
    }

    @Test
    fun tappingAnOrderShowsItsDetailWithItsShipments() {
        val report = openAllOrders()
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.containsAll(listOf("Globex", "7", "Closed", "Rail", "Air")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }
}
