package com.zoho.creator.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The dashboard's app list (ZohoCreatorDashBoardActivity, tab 1 CreatorDashboardFragment) shows
 * the signed-in user's applications that the creator stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DashboardAppListTest {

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

    /** Runs the main looper until [check] gives a value (the load runs on IO threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun startDashboard(intent: Intent? = null): ZohoCreatorDashBoardActivity =
        Robolectric.buildActivity(ZohoCreatorDashBoardActivity::class.java, intent).setup().get()

    @Test
    fun appListShowsTheStandInsApplications() {
        val activity = startDashboard()
        val grid = waitFor { activity.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(grid)
        assertEquals(1, grid!!.adapter.count)
        assertEquals("Orders", (grid.adapter.getItem(0) as ZCApplication).appName)
    }

    @Test
    fun tappingAnAppOpensItsSplash() {
        val activity = startDashboard()
        val grid = waitFor { activity.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zoho.creator.a.sectionlist.ApplicationSplashScreen", started.component!!.className)
        assertEquals(CreatorStandInServer.APP, started.getStringExtra("ZC_APP_LINK_NAME"))
        assertEquals(CreatorStandInServer.OWNER, started.getStringExtra("ZC_APP_OWNER_NAME"))
    }

    @Test
    fun searchWithoutMatchShowsNoAppsFound() {
        val activity = startDashboard()
        waitFor { activity.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        ViewModelProvider(activity)[CreatorDashboardViewModel::class.java].search("invoices")
        shadowOf(Looper.getMainLooper()).idle()
        val noApps = activity.findViewById<TextView>(R.id.creator_Dashboard_No_Apps_TextView)!!
        assertEquals(View.VISIBLE, noApps.visibility)
        assertEquals(activity.getString(R.string.creatordashboard_message_noappsfound), noApps.text.toString())
    }

    @Test
    fun unreachableServerIsReported() {
        // Nothing listens on port 1 of this machine. The workspace asked for has no apps in the
        // cache, so they must come from the server.
        ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:1")
        val intent = Intent(RuntimeEnvironment.getApplication(), ZohoCreatorDashBoardActivity::class.java)
        intent.putExtra("WORKSPACE_NAME", "elsewhere")
        startDashboard(intent)
        assertNotNull(waitFor { ShadowToast.getTextOfLatestToast() })
    }
}
