/*
 * In @Before, each test starts a sign-in server and the app server on port 8099, points the
 * accounts SDK at the sign-in server and gives the active network internet. It then walks the UI
 * from the launcher. openTheApp signs in through the browser redirect, opens the first application
 * on the home grid and returns that application's dashboard. tap, openFromTheMenu and review then
 * drive screens by their visible texts. Outcomes are checked both on screen, through texts, and on
 * the server, through held.
 */
package com.zoho.creator.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.approval.ApprovalSummaryActivity
import com.zoho.creator.a.approval.ApprovalTasksListFragment
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionDetailViewActivity
import com.zoho.creator.ui.base.connection.IntegrationActivity
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app menu's system components, from the launcher through sign-in into an application: its
 * pending approvals (listed, one record approved and another rejected at the app server stand-in)
 * and, through its settings, its connections (a connection authorized from its card, then its
 * detail and the authorization revoked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppMenuApprovalsAndConnectionsTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        // standInOnTheAppsPort may wait until port 8099 is free before this server can be created
        // and started.
        creator = standInOnTheAppsPort()
        creator.start()
        // The sign-in server knows a single account, which the browser step in openTheApp signs
        // in.
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        // Reports the active network as having NET_CAPABILITY_INTERNET, so code that checks
        // connectivity treats the device as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /**
     * The app server stand-in with its data file, its application laid out with the menu in a drawer
     * (layout type 5), on the port res/raw/zc names, once it is free.
     */
    private fun standInOnTheAppsPort(): CreatorStandInServer {
        // Reads the shared data file relative to the working directory and changes only an
        // in-memory copy, written to a temp file, so the shared file stays as it is.
        val data = JSONObject(java.io.File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("application").put("layout_type", 5)
        val dataFile = java.io.File.createTempFile("creator-standin-data", ".json").apply { writeText(data.toString()) }
        // A BindException from the constructor means another server still holds the port. Up to
        // 600 tries, 500 ms apart, give it about five minutes to free up.
        repeat(600) {
            try {
                return CreatorStandInServer(8099, dataFile)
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
        // Clears app-start statics after each test, so the next test's app starts as a fresh
        // install.
        AppStartTestState.forgetEarlierStarts()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Each round idles the main looper before checking, so posted UI work has run. It sleeps 25 ms
     * between rounds, at most 400 times (about ten seconds), and returns null on timeout.
     */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /**
     * Fails fast if the intent targets another screen; setup() takes the activity through create,
     * start and resume.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Signs in from the launcher and opens the user's first application, as SignInToAppsTest does. */
    private fun openTheApp(): ApplicationDashboardActivityKt {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        // Sign-in may first open ChromeTabActivity. That activity is then built and the looper run
        // for 600 ms, after which the next started intent carries the sign-in URL in its data.
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        // The returned redirect URL is delivered to HandleRedirectActivity as an ACTION_VIEW
        // intent, as a browser would hand it over.
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        // The dashboard may be started from the splash or from the application context, so both
        // queues are checked on each poll.
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java,
            waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }!!)
        // Waits until the grid has at least one application, then clicks the first cell through
        // its adapter's view.
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        return open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity }!!)
    }

    /** Opens the app menu (the dashboard's drawer) and taps one of its entries. */
    private fun openFromTheMenu(dashboard: ApplicationDashboardActivityKt, entry: String) {
        // The drawer's list is looked up first; after the drawer is opened, its texts are polled
        // until one contains entry.
        val menu = dashboard.findViewById<RecyclerView>(com.zoho.creator.a.R.id.lstViewStratScreenHamburger)
        dashboard.findViewById<View>(R.id.navigationLayout).performClick()
        val shown = waitFor { texts(menu).takeIf { it.any { text -> text.contains(entry) } } }
        // On failure the message reports the list's row count, child count, height and visibility,
        // which tells an empty list from one that is not laid out.
        assertNotNull("menu rows ${menu.adapter?.itemCount}, laid out ${menu.childCount}, height ${menu.height}, shown ${menu.isShown}: ${texts(menu)}", shown)
        tap(menu, entry)
    }

    /**
     * Collects visible views depth-first, parent before children; a view that is not VISIBLE hides
     * its whole subtree.
     */
    private fun views(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        if (view.visibility != View.VISIBLE) return into
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), into)
        return into
    }

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the shown text as a user would: the nearest view holding it that takes clicks. */
    private fun tap(root: View, text: String) {
        // Matches the first visible TextView whose text contains text as a substring, so a longer
        // label holding it also matches.
        var view: View? = waitFor { views(root).firstOrNull { it is TextView && it.text.toString().contains(text) } }
        assertNotNull("no \"$text\" in ${texts(root)}", view)
        // Climbs from the matched view until an ancestor has click listeners. If a parent is an
        // AdapterView, the row is clicked through performItemClick at its position instead.
        while (view != null && !view.hasOnClickListeners()) {
            // A list's row is tapped through its list.
            val list = view.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(view)
                list.performItemClick(view, position, list.getItemIdAtPosition(position))
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            // At the top of the hierarchy the parent is not a View, so the cast gives null, the
            // walk stops and the `!!` below throws.
            view = view.parent as? View
        }
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the app server's current state on each call, so repeated checks see later changes.
     */
    private fun held(): JSONObject = creator.state()

    /**
     * Returns the status of the first approval with this record_id; first() throws
     * NoSuchElementException when there is none.
     */
    private fun approvalStatus(recordId: String): String {
        val approvals = held().getJSONArray("approvals")
        return (0 until approvals.length()).map { approvals.getJSONObject(it) }
            .first { it.getString("record_id") == recordId }.getString("status")
    }

    /**
     * Opens the approval of the record holding [value] from the list, reviews it, takes [action] and
     * waits for the app's answer, the dialog reading [answer].
     */
    private fun review(dashboard: Activity, list: ApprovalTasksListFragment, value: String, action: Int, comment: String, answer: Int) {
        // Opens the record's approval from the list, then the review step on its summary screen,
        // before the comment and action are applied.
        tap(list.requireView(), value)
        val summary = open(ApprovalSummaryActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        tap(summary.window.decorView, summary.getString(com.zoho.creator.a.R.string.approval_message_review))
        summary.findViewById<EditText>(com.zoho.creator.a.R.id.comment_edit_text).setText(comment)
        // action is the id of the approve or reject button on the summary screen.
        summary.findViewById<View>(action).performClick()
        // A "Loading" dialog shows first; the answer's dialog follows once the app has the server's answer.
        val dialogTexts = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } }
        val answered = waitFor { dialogTexts()?.takeIf { summary.getString(answer) in it } }
        assertNotNull(dialogTexts().toString(), answered)
    }

    @Test
    fun pendingApprovalsAreListedApprovedAndRejected() {
        val dashboard = openTheApp()
        openFromTheMenu(dashboard, "Pending Approvals")
        // Waits until the list fragment's RecyclerView has three items.
        val list = waitFor {
            (dashboard.supportFragmentManager.findFragmentById(R.id.fragment_place) as? ApprovalTasksListFragment)
                ?.takeIf { it.view?.findViewById<RecyclerView>(com.zoho.creator.a.R.id.recyclerView)?.adapter?.itemCount == 3 }
        }
        assertNotNull(list)
        // The day's header, then Acme's and Initech's orders, each with its submission time in 12-hour form.
        val rows = texts(list!!.requireView())
        // One row must name the first customer, and both submission times must appear exactly as
        // formatted.
        assertTrue(rows.toString(), rows.any { it.contains("Acme") } && "09:30 AM" in rows && "2:05 PM" in rows)

        // Approving record 101 must show the approved message and leave the server's status at
        // "approved"; record 103 is then rejected the same way.
        review(dashboard, list, "Acme", com.zoho.creator.a.R.id.action_approve_recall, "Looks right",
            com.zoho.creator.a.R.string.approval_message_taskapproved)
        assertEquals("approved", approvalStatus("101"))
        review(dashboard, list, "Initech", com.zoho.creator.a.R.id.action_reject, "Wrong quantity",
            com.zoho.creator.a.R.string.approval_message_taskrejected)
        assertEquals("rejected", approvalStatus("103"))
    }

    @Test
    fun connectionIsAuthorizedFromItsCardThenRevokedFromItsDetail() {
        val dashboard = openTheApp()
        openFromTheMenu(dashboard, "Settings")
        tap(dashboard.window.decorView, dashboard.getString(R.string.connections_label_authorizeconnections))
        val integrations = open(IntegrationActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        // Reads the first connection from the server on each call, so each poll sees its current
        // is_connected.
        val gmail = { held().getJSONArray("connections").getJSONObject(0) }

        // Tapping the authorize label on the card starts the authorization; the server's
        // is_connected is expected to turn true.
        tap(integrations.window.decorView, integrations.getString(com.zoho.creator.ui.base.R.string.connections_label_authorizeconnection))
        assertNotNull(waitFor { gmail().takeIf { it.getBoolean("is_connected") } })
        // The card shows the connection as connected once the app has handled the authorization's answer.
        val card = waitFor { texts(integrations.window.decorView).takeIf { it.contains("Connected") } }
        assertNotNull(texts(integrations.window.decorView).toString(), card)

        // Tapping the card by its name opens the connection's detail screen.
        tap(integrations.window.decorView, "Gmail")
        val detail = open(ConnectionDetailViewActivity::class.java, shadowOf(integrations).nextStartedActivity)
        // The detail is taken as loaded once the connected account's name from the server data
        // shows.
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.contains("Jane") } }
        assertNotNull(texts(detail.window.decorView).toString(), shown)
        tap(detail.window.decorView, detail.getString(com.zoho.creator.ui.base.R.string.revoke))
        // Confirms the revoke through the dialog's positive button; the server's is_connected must
        // then turn false.
        AlertDialogUtil.findButton(ShadowDialog.getLatestDialog() as AlertDialog, DialogInterface.BUTTON_POSITIVE)!!.performClick()
        assertNotNull(waitFor { gmail().takeIf { !it.getBoolean("is_connected") } })
    }
}
