/*
 * Drives the dashboard through the app-limit upgrade path under Robolectric, against a local
 * CreatorStandInServer. Setup copies the server's seed data and gives the first workspace a paid
 * plan whose app limit is reached. It writes that copy to a temporary file, starts the server on
 * it, and points the framework's domain and token helper at the server. Teardown stops the server
 * and removes the helper. The test waits for the dashboard's grid and the selected workspace's
 * subscription status, starts AI app creation, confirms the dialog, then builds the activity the
 * dashboard started and reads the texts it shows.
 */
package com.zoho.creator.app.compose.activities

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.CreatorDashboardFragment
import com.zoho.creator.app.CreatorDashboardViewModel
import com.zoho.creator.app.R
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.BeforeClass
import com.zoho.creator.app.AppStartTestState
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The dashboard's app creation, in a workspace whose plan has used up its application limit,
 * offers an upgrade; its upgrade button opens the subscription upgrade screen, which shows the
 * user count and plan cards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubscriptionUpgradeActivityTest {

    /**
     * Runs once before any test of the class, so the reset also covers what ran earlier in the
     * same process. JvmStatic is needed because JUnit calls BeforeClass methods as static methods.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Resetting after each test as well means every test in the class begins from the same start
     * state.
     */
    @After
    fun forgetThisStart() = AppStartTestState.forgetEarlierStarts()

    /**
     * A new server is created and started for each test in startStandIn and stopped in
     * stopStandIn.
     */
    private lateinit var standIn: CreatorStandInServer

    /**
     * Runs before each test, so the dashboard built in the test talks to this server from its
     * first request.
     */
    @Before
    fun startStandIn() {
        // The server's workspace answer says the plan has used up its application limit.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        // Replaces only the first workspace's plan_details, so the rest of the seed data stays as
        // it is. The seed file on disk is left untouched because the edited copy goes to a
        // temporary file.
        data.getJSONArray("workspaces").getJSONObject(0).put("plan_details",
            JSONObject().put("is_free_plan", false).put("is_app_limit_reached", true))
        // deleteOnExit removes the temporary file when the JVM ends, not when this test ends.
        val dataFile = File.createTempFile("standin-limit", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        standIn = CreatorStandInServer(0, dataFile)
        // The domain is read only after start, so the framework is pointed at the running server.
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // This helper always hands out the same token, reports a signed-in user, never asks for
        // token enhancement and leaves URLs unchanged, so no sign-in flow runs during the test.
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
        // Removing the helper keeps this test's signed-in helper from reaching later tests in the
        // same process.
        ZOHOCreator.setOAuthHelper(null)
    }

    /**
     * Idles the main looper and polls check up to 200 times, 25 ms apart, which is about 5 s of
     * real time. It returns the first non-null result, or null when the tries run out, so each
     * caller decides whether null matters.
     */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /**
     * RootForTest is matched before ViewGroup because a Compose host view is also a ViewGroup.
     * Unmerged nodes are read so that each Text comes back on its own.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node: SemanticsNode -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun appLimitReachedUpgradeOpensTheUpgradeScreen() {
        // setup runs the create, start and resume steps, so the dashboard begins loading its
        // workspaces.
        val dashboard = Robolectric.buildActivity(ZohoCreatorDashBoardActivity::class.java).setup().get()
        // Waits until the grid holds at least one app; a timeout is not asserted here and shows up
        // in the later steps.
        waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Waits until the view model has a subscription status for the selected workspace, before
        // app creation is asked for.
        waitFor { ViewModelProvider(dashboard)[CreatorDashboardViewModel::class.java].selectedWorkspace?.subscriptionStatus }
        val fragment = dashboard.supportFragmentManager.fragments.filterIsInstance<CreatorDashboardFragment>().first()

        // With the app limit reached, this shows an AlertDialog offering the upgrade; idling lets
        // it appear before its positive button is clicked.
        fragment.openAIAppCreation()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the intent off Robolectric's queue, so a second read would
        // give the next intent, not this one.
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals(SubscriptionUpgradeActivity::class.java.name, started.component!!.className)
        // The default false makes a missing extra fail the check.
        assertTrue(started.getBooleanExtra("IS_DASHBOARD_THEME", false))

        // The upgrade screen is built from the very intent the dashboard sent, so it gets the same
        // extras.
        val screen = Robolectric.buildActivity(SubscriptionUpgradeActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.subscription_upgrade_positive_btn_message)))
        // Both labels are compared upper-cased, since the screen shows them in capitals.
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.subscription_upgrade_screen_label_no_of_users).uppercase()))
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.subscription_upgrade_screen_label_choose_plan).uppercase()))
        // Uses contains rather than equality, so a price that shares its text with other words
        // still matches.
        assertNotNull(shown.firstOrNull { it.contains("\$1200") })
    }
}
