package com.zoho.creator.ui.base.connection

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zoho.creator.ui.base.compose.theme.ComposeUiDispatcherReset
import unnamed.DataSourceErrorDetails

/**
 * A data source error's "manage data source" opens the data source screen, which loads the data
 * source from the app server stand-in and shows its configuration and last sync.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DataSourceViewFragmentTest {

    private lateinit var standIn: CreatorStandInServer
    private val app = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP)

    @Before
    fun startStandIn() {
        ComposeUiDispatcherReset.reset()
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // A signed-in helper that always returns a fixed token and never asks for scope
        // enhancement, so requests go out with no sign-in flow.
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
        // Stops the server that startStandIn started. ZOHOCreator's domain keeps pointing at it
        // until the next setup replaces it.
        standIn.stop()
    }

    /**
     * Collects strings under a view, depth-first. A Compose root adds the Text values of each
     * unmerged semantics node, and a view group recurses into its children in order. Any other
     * view adds nothing, so text in a plain TextView is never read. For example, a frame holding
     * one Compose root that shows two labels yields just those two labels.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [check] holds (the fetch runs on an IO thread). */
    private fun waitUntil(check: () -> Boolean): Boolean {
        // At most 200 rounds with a 25 ms sleep each, about 5 seconds, before returning false. The
        // check runs after each idle, so main-thread work posted when the fetch finishes has been
        // applied before the check.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun dataSourceScreenOpensFromTheErrorAndShowsTheLoadedDataSource() {
        // A bare FragmentActivity serves as the caller, and its shadow records the activity it
        // starts.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val error = DataSourceErrorDetails("Configure the data source", app, "gmail_leads", null,
            listOf(ZCConnection("gmail", "Gmail", "Gmail", null)))

        ConnectionUtil.openDataSourceView(host, error, null)

        // Robolectric records started activities instead of launching them. The screen is
        // therefore built by hand from the recorded intent, which keeps its extras.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DataSourceViewActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DataSourceViewActivity::class.java, intent).setup().get()
        // The activity must host the fragment in R.id.container. A null or a different fragment
        // fails the assertion below.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is DataSourceViewFragment)

        val root = fragment!!.requireView()
        // "Inbox" appears only once the fetched data source is rendered. Waiting for it marks the
        // load as finished before the other texts are read.
        assertTrue(waitUntil { texts(root).contains("Inbox") })
        val shown = texts(root)
        // The configuration label and the last-sync time are checked on a single snapshot taken
        // after the load.
        assertNotNull(shown.firstOrNull { it == "Mail folder" })
        assertTrue(shown.contains("13-Dec-2026 10:00:00"))
    }

    @Test
    fun aDataSourceTheServerDoesNotKnowShowsItsMessage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConnectionUtil.openDataSourceView(host, DataSourceErrorDetails("Configure the data source", app, "gmail_leadz", null,
            listOf(ZCConnection("gmail", "Gmail", "Gmail", null))), null)
        val screen = Robolectric.buildActivity(DataSourceViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val root = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // The screen's message layout shows the server's message in place of the data source.
        assertTrue(texts(root).toString(), waitUntil { texts(root).contains("No such data source: gmail_leadz") })
        // isShown also requires every ancestor to be visible, so this proves the message layout is
        // actually on screen and not merely set visible.
        assertTrue(root.findViewById<View>(R.id.relativelayoutformessagedisplay).isShown)
    }
}
