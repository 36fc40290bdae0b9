/*
 * Runs the report screens end to end under Robolectric against two local servers: a sign-in server
 * that answers the app's OAuth sign-in and a creator server that serves the app's records and
 * keeps every change made to them. Each test signs in from the splash screen, opens the first app
 * in the dashboard grid, taps a report by name among its sections, and then works the list,
 * detail, menu, long-press, bulk, search, export, calendar, table and comment screens. Screens are
 * never launched by the app itself: each next activity is built from the intent the previous
 * screen's shadow recorded, and the main looper is idled after each tap so posted work runs.
 * Checks read both what the views show and what the creator server's state() then holds. The
 * servers are started before each test and stopped after it, and the app-start state is forgotten
 * before the class runs and after each test.
 */
package com.zoho.creator.app

import android.app.Activity
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel
import com.zoho.creator.ui.base.NewThemeSearchFragment
import com.zoho.creator.ui.base.NewThemeSearchOperatorsFragment
import androidx.compose.ui.semantics.SemanticsActions
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormJourney
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.TabletReportActionsDialogFragment
import com.zoho.creator.ui.report.listreport.ListReportFragment
import com.zoho.creator.ui.report.listreport.viewmodels.ListReportViewModel
import com.zoho.creator.ui.report.base.comments.RecordCommentsActivity
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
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

    /**
     * Created fresh in startStandIns for each test; the sign-in SDK is pointed at its url(), and
     * openReport passes the browser's sign-in address to it to get the redirect that completes
     * sign-in.
     */
    private lateinit var signIn: SignInServer
    /**
     * Serves the app's records over HTTP on port 8099 and keeps the writes; tests read its state()
     * JSON (records, audits, comments) to check what an action on screen changed on the server.
     */
    private lateinit var creator: CreatorStandInServer

    /**
     * The order matters: both servers must be serving and the SDK initialised before any test
     * builds the splash screen, since sign-in reaches the sign-in server through the SDK.
     */
    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        // May block while another run still holds the port; it returns only once the server has
        // been built on that port.
        creator = standInOnTheAppsPort()
        creator.start()
        // The client id here is the same one the SDK is initialised with below, and the single
        // account is the one every sign-in in these tests completes as.
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        // The shadowed ConnectivityManager's active network is given a capability set holding
        // NET_CAPABILITY_INTERNET, so code that asks it whether the device is online gets an
        // answer with internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The creator stand-in on the port res/raw/zc names, once no other run holds that port. */
    private fun standInOnTheAppsPort(): CreatorStandInServer {
        // Up to 600 attempts, 500 ms apart: about 300 seconds, or five minutes, of waiting for
        // another run to let go of the port before giving up.
        repeat(600) {
            try {
                // The constructor binds the port; the return inside the inline repeat leaves the
                // whole method with the first server that binds.
                return CreatorStandInServer(8099, java.io.File("stubs/server/creator-standin-data.json"))
            } catch (busy: java.net.BindException) {
                // Only a busy port is retried; any other failure, such as an unreadable data file,
                // ends the test at once.
                Thread.sleep(500)
            }
        }
        // Reached only after all 600 attempts hit BindException.
        throw IllegalStateException("port 8099 stays busy")
    }

    /**
     * Stops both servers so the next test's startStandIns can bind the same port again.
     */
    @After
    fun stopStandIns() {
        signIn.stop()
        creator.stop()
        // Resets the app-start state the next test would otherwise see, as the @BeforeClass call
        // does for the first test of the class.
        AppStartTestState.forgetEarlierStarts()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /** Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value. */
    private fun <T> waitFor(check: () -> T?): T? {
        // At most 400 rounds of 25 ms looper time plus 25 ms real sleep: about 10 seconds of the
        // main looper's clock, and at least that long in wall time, before null is given back to
        // the caller.
        repeat(400) {
            // Moves the main looper's clock on and runs what became due, so posted UI work and
            // delayed callbacks get their turn before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            // The check runs after the idle so it sees the results that were just posted; the
            // first non-null value leaves the method through the inline repeat.
            check()?.let { return it }
            // Idling the main looper does not run other threads; the real sleep gives the HTTP
            // calls to the local servers and other background work time to finish.
            Thread.sleep(25)
        }
        return null
    }

    /**
     * A null intent gives a null class name, so the assertion fails with both names shown instead
     * of building the wrong screen or throwing later.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent?.component?.className)
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so its views can be searched at once.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Depth-first, parents before children: a row with a name TextView then a status TextView
     * gives ["name", "status"]. A view that is not VISIBLE hides its whole subtree, and empty
     * texts are left out; buttons are TextViews, so their labels count.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Unlike texts, this ignores visibility, so it can match a hidden view; it gives the first
     * whole-text match in depth-first order, and no partial matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row showing [text]: the nearest view from it up that takes clicks. */
    private fun tap(root: View, text: String) {
        // Climbs from the matched text to the first ancestor with a click listener, since list
        // rows usually take the click on their root rather than on the text.
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // When neither the text nor any ancestor takes clicks, view is null and the !! ends the
        // test there.
        view!!.performClick()
        // Runs what the click posted, such as an activity start or a fragment transaction, before
        // the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the report screen's menu entry [title], as a tap on it in the toolbar's menu does. */
    private fun menu(screen: Activity, title: String) {
        // Reads the menu the shadow holds for the screen; first() throws when no item has exactly
        // that title.
        val menu = shadowOf(screen).optionsMenu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
        // Runs the item as a selection of it, which goes through the activity's item-selected
        // handling, then idles the looper so its effects land.
        menu.performIdentifierAction(item.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls each list on screen to its last row, as the user does to reach the rows below. */
    private fun scrollToTheEnd(view: View) {
        // For a RecyclerView this asks for the last adapter position so its row is bound and laid
        // out.
        if (view is androidx.recyclerview.widget.RecyclerView) view.adapter?.let { view.scrollToPosition(it.itemCount - 1) }
        // AbsListView covers ListView and GridView: setSelection moves to the last row of the
        // adapter.
        if (view is android.widget.AbsListView) view.adapter?.let { view.setSelection(it.count - 1) }
        // Recurses into every child, so nested lists are scrolled too, outer ones first.
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollToTheEnd(view.getChildAt(i))
    }

    /** From the launcher to the report screen that tapping [name] in the app "Orders" starts. */
    private fun openReport(name: String = "All Orders"): ReportActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() makes the splash visible so its sign-in button can be clicked straight away.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        // The sign-in start is recorded on the application's shadow, as it is started from a
        // non-activity context.
        var browser = shadowOf(app).nextStartedActivity
        // When the SDK first opens its own tab activity, that activity is built and given 600 ms
        // of looper time to start the actual browser intent, which is then read in its place.
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        // The browser's address goes to the sign-in server together with the app's redirect
        // scheme; what comes back is the address a browser would be sent on to after sign-in.
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        // Only create() runs: the redirect is handled while the activity is being created, and
        // nothing on it is shown or read.
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        // The dashboard may be started from the splash or from the application context once the
        // redirect has been handled, so both shadows are checked on each round.
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java,
            waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity })
        // Waits until the grid's adapter holds at least one app; the !! fails the test when
        // sign-in never reaches a filled dashboard.
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        // The first cell is built with getView and clicked directly, as the grid may not have laid
        // out its children yet.
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The app's own splash loads the app and then starts its sections screen, hence the wait
        // for that next activity.
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val sections = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity })
        // A report lower in the list may not be bound yet: each round that fails to find the name
        // scrolls every list to its end and gives null, so waitFor idles and looks again.
        waitFor { find(sections.window.decorView, name) ?: null.also { scrollToTheEnd(sections.window.decorView) } }
        tap(sections.window.decorView, name)
        // Asserts that the tap started the report screen before it is built from the recorded
        // intent.
        return open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
    }

    @Test
    fun allOrdersShowsTheOrdersRecords() {
        val report = openReport()
        // Passes once all three customers are shown anywhere on the screen; the full text list is
        // the failure message.
        val shown = waitFor { texts(report.window.decorView).takeIf { it.containsAll(listOf("Acme", "Globex", "Initech")) } }
        assertTrue(texts(report.window.decorView).toString(), shown != null)
    }

    @Test
    fun tappingAnOrderShowsItsDetailWithItsShipments() {
        val report = openReport()
        // The row must be on screen before it can be tapped, as tap fails on text it cannot find.
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        // The detail shows the order's own values (customer, quantity 7, status) together with its
        // shipments' modes.
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.containsAll(listOf("Globex", "7", "Closed", "Rail", "Air")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }

    @Test
    fun turningTheDetailScreenKeepsOneDetail() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        // The intent is kept so the same detail can be built with a controller that can recreate
        // it.
        val opened = shadowOf(report).nextStartedActivity
        assertEquals(DetailViewListActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(DetailViewListActivity::class.java, opened).setup()
        waitFor { texts(screen.get().window.decorView).takeIf { "Globex" in it } }
        // recreate() destroys the activity and builds a new one from the saved state, as a screen
        // rotation does.
        val turned = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The restored detail fragment and any the new activity adds both land in fragment_place;
        // exactly one there means the recreation did not stack a second detail.
        val details = turned.supportFragmentManager.fragments.filter { it.id == com.zoho.creator.ui.report.base.R.id.fragment_place }
        assertEquals(1, details.size)
    }

    @Test
    fun pagingTheDetailOnToAnOrderWithoutAFileShowsNone() {
        // Besides the data file's orders, each with a file, two without that another user submitted (one with an e-mail).
        for (fields in listOf("\"Customer\": \"Umbrella Labs\", \"Email\": \"ops@umbrella.example\"", "\"Customer\": \"Vandelay\"")) {
            // Each order is posted straight to the creator server's form endpoint with a token
            // header, before the app is opened, so the report loads five orders: three from the
            // data file and these two.
            val submit = java.net.URL("http://127.0.0.1:8099/api/v2/jane/orders/form/Order").openConnection() as java.net.HttpURLConnection
            submit.requestMethod = "POST"
            submit.doOutput = true
            submit.setRequestProperty("Authorization", "Zoho-oauthtoken test-token")
            // Quantity goes as the string "2"; the first of the two also carries an e-mail, which
            // the page check after the edit uses.
            submit.outputStream.use { it.write("{\"data\": {$fields, \"Quantity\": \"2\"}}".toByteArray()) }
            // 200 confirms the server took the record before the report is opened.
            assertEquals(200, submit.responseCode)
        }
        val report = openReport()
        waitFor { find(report.window.decorView, "Acme") }
        tap(report.window.decorView, "Acme")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        // The pager holds one page per order, in report order, each page a full detail of one
        // order.
        val pager = detail.findViewById<androidx.viewpager2.widget.ViewPager2>(com.zoho.creator.ui.report.base.R.id.viewpager)
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; a page not laid
        // out yet gives null, which waitFor treats as not ready.
        val page = { at: Int -> (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(at)?.itemView }
        // The first page is the first order's, the one whose file is terms.docx.
        assertNotNull(waitFor { page(0)?.takeIf { "terms.docx" in texts(it) } })
        // Page by page to Vandelay's, the pager taking Acme's page again for it.
        for (at in 1..4) {
            // Pages are stepped one at a time so each page is bound on a view the pager hands back
            // from pages already left.
            pager.currentItem = at
            // The counter reads the position out of five: at 4 it is "5 of 5". The wait's result
            // is not asserted; it only lets each page settle.
            waitFor { page(at)?.takeIf { "${at + 1} of 5" in texts(it) } }
        }
        // The fifth page is the second submitted order's, which has no file: none of the three
        // seeded file names may show on it.
        val shown = texts(page(4)!!)
        assertTrue(shown.toString(), "Vandelay" in shown && shown.none { it in listOf("terms.docx", "stock.csv", "invoice.txt") })
        // find also sees hidden views, so this catches a view that still holds the first order's
        // file name while merely being hidden.
        assertEquals(null, find(page(4)!!, "terms.docx"))
        // After an Edit of Acme's order from its page, the reloaded orders page on alike.
        pager.currentItem = 0
        waitFor { page(0)?.takeIf { "terms.docx" in texts(it) } }
        // Edit is searched among visible items only, and clicked through its action view, as it is
        // drawn in the toolbar as a custom view.
        val edit = waitFor { shadowOf(detail).optionsMenu?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title == "Edit" } } }
        edit!!.actionView!!.performClick()
        // Kept so the form's result can be handed back against the same intent.
        val started = shadowOf(detail).nextStartedActivity
        val form = open(FormActivity::class.java, started)
        val journey = FormJourney()
        // The form is only filled once it shows the first order's values, so the new quantity is
        // not written into a form still loading.
        journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.toString() == "Acme" } }
        journey.valueBox(form, "Quantity").setText("4")
        journey.press(form, "Submit")
        // The form finishes itself after a successful submit; waitFor gives null, and the
        // assertion fails, if it never does.
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        // Hands the form's result back to the detail as if the form had returned it, which makes
        // the detail reload the orders.
        shadowOf(detail).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The reloaded first page must show the new quantity 4 and still the file.
        assertNotNull(waitFor { page(0)?.takeIf { "4" in texts(it) && "terms.docx" in texts(it) } })
        // The pager then keeps no left page's view aside, so the pages on are laid on views other orders left.
        (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).setItemViewCacheSize(0)
        // The same walk as before, now with every page laid on a view recycled from another order.
        for (at in 1..4) {
            pager.currentItem = at
            waitFor { page(at)?.takeIf { "${at + 1} of 5" in texts(it) } }
        }
        val edited = texts(page(4)!!)
        // The e-mail only the fourth order has must not carry over either, so a recycled view that
        // kept any field of an earlier page fails here.
        assertTrue(edited.toString(), "Vandelay" in edited && edited.none { it in listOf("terms.docx", "stock.csv", "invoice.txt", "ops@umbrella.example") })
        assertEquals(null, find(page(4)!!, "terms.docx"))
    }

    @Test
    fun editOnAnOrdersDetailOpensItsForm() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        // The menu is filled after the detail loads, so the Edit item is waited for rather than
        // read at once.
        val edit = waitFor { shadowOf(detail).optionsMenu?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title == "Edit" } } }
        edit!!.actionView!!.performClick()
        val form = open(FormActivity::class.java, shadowOf(detail).nextStartedActivity)
        val journey = FormJourney()
        // The form must show the tapped order's customer, proving it opened that record.
        assertNotNull(journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.toString() == "Globex" } })
        // The form's title is the form's name, "Order".
        assertEquals("Order", journey.title(form))
    }

    @Test
    fun editingAnOrderFromItsDetailShowsTheNewValueThereAndOnceInTheList() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        // Kept so the detail's result can later be handed back to the report against the intent
        // that started it.
        val opened = shadowOf(report).nextStartedActivity
        val detail = open(DetailViewListActivity::class.java, opened)
        val edit = waitFor { shadowOf(detail).optionsMenu?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title == "Edit" } } }
        edit!!.actionView!!.performClick()
        val started = shadowOf(detail).nextStartedActivity
        val form = open(FormActivity::class.java, started)
        val journey = FormJourney()
        journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.toString() == "Globex" } }
        // Quantity 9 replaces the order's 7.
        journey.valueBox(form, "Quantity").setText("9")
        journey.press(form, "Submit")
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        shadowOf(detail).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // The detail must show the new 9 and stay on the same order, still the second of three.
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.containsAll(listOf("Globex", "9", "2 of 3")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
        // Finishing the detail sets the result the report then receives, as the back button would.
        detail.finish()
        shadowOf(report).receiveResult(opened, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // Waits for exactly three rows, so a list that shows the edited order twice or drops it
        // never matches.
        val listed = waitFor { shownCustomers(report).takeIf { it.size == 3 } }
        // When the wait times out the assertion shows the list as it stands.
        assertEquals(listOf("Acme", "Globex", "Initech"), listed ?: shownCustomers(report))
    }

    /** The fragments the report screen holds, nested ones included. */
    private fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun searchingForOpenOrdersFromTheReportsMenuShowsOnlyThem() {
        // Of the three seeded orders, two are Open.
        val report = searchByStatus("Open")
        val found = waitFor { shownCustomers(report).takeIf { it == listOf("Acme", "Initech") } }
        assertEquals(listOf("Acme", "Initech"), found ?: shownCustomers(report))
    }

    @Test
    fun searchingForAStatusNoOrderHasShowsTheNoRecordsMessage() {
        // No order has the status Pending.
        val report = searchByStatus("Pending")
        val shown = waitFor { texts(report.window.decorView).takeIf { "No records found" in it } }
        assertTrue(texts(report.window.decorView).toString(), shown != null)
        // With no records the list shows no rows, so no first texts are read.
        assertEquals(emptyList<String>(), shownCustomers(report))
    }

    @Test
    fun searchingForOrdersWhoseStatusIsOpenWithTheOperatorIsShowsOnlyThem() {
        // The same search as above, with the operator "Is" picked on purpose, which must give the
        // same two orders.
        val report = searchByStatus("Open", "Is")
        val found = waitFor { shownCustomers(report).takeIf { it == listOf("Acme", "Initech") } }
        assertEquals(listOf("Acme", "Initech"), found ?: shownCustomers(report))
    }

    @Test
    fun searchingForCustomersThatStartWithALetterShowsOnlyThem() {
        // Searches the Customer field, not Status, for names starting with "A": one seeded order
        // matches.
        val report = searchByStatus("A", "Starts with", "Customer")
        val found = waitFor { shownCustomers(report).takeIf { it == listOf("Acme") } }
        assertEquals(listOf("Acme"), found ?: shownCustomers(report))
    }

    /** Searches the report for [value] in [field] (Status), first picking [operator] in the row's operator sheet when given. */
    private fun searchByStatus(value: String, operator: String? = null, field: String = "Status"): ReportActivity {
        // The list must have loaded before Search is run from the menu.
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Search")
        // single() fails the test when the menu opened no search sheet or more than one.
        val sheet = fragments(report.supportFragmentManager).filterIsInstance<NewThemeSearchBottomSheetFragment>().single()
        val search = fragments(sheet.childFragmentManager).filterIsInstance<NewThemeSearchFragment>().single()
        // The criteria for each field are kept by field name; the cast fails the test when the
        // field has none.
        val status = search.viewModel.valueStore[field] as NewThemeSearchCriteriaModel
        // Acts on the field's criteria as a tap on that field's row in the sheet would.
        search.onFieldClicked(status)
        if (operator != null) {
            // Opens the operator sheet for the field, which is a Compose screen read through its
            // semantics.
            search.showOperators(status)
            shadowOf(Looper.getMainLooper()).idle()
            // The operator sheet is nested in the search sheet's child fragments.
            val operators = fragments(sheet.childFragmentManager).filterIsInstance<NewThemeSearchOperatorsFragment>().single()
            val journey = FormJourney()
            // The sheet lists only the operators in its view: scrolled to the one wanted first.
            journey.composeNodes(operators.requireView()).first { it.config.contains(SemanticsActions.ScrollToIndex) }
                .config[SemanticsActions.ScrollToIndex].action!!.invoke(operators.operators.indexOf(operator))
            shadowOf(Looper.getMainLooper()).idle()
            // The clickable node whose texts include the operator's name is its row; the first one
            // found is clicked.
            journey.composeNodes(operators.requireView()).first { operator in journey.composeTexts(it) && it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            // After the click, the criteria's searchText holds the chosen operator's name.
            assertEquals(operator, status.searchText.value)
        }
        // The value is added to the criteria's inputs, then the criteria are applied to the
        // search.
        status.inputValues.add(value)
        search.applyCriteria()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's top-right action runs the search with the applied criteria.
        sheet.requireView().findViewById<View>(com.zoho.creator.ui.base.R.id.basic_action_bottom_sheet_top_right_action_textview).performClick()
        // The report is returned without waiting; callers wait for the list to match.
        return report
    }

    /** The records' first texts, top to bottom, as the report's list shows them. */
    private fun shownCustomers(report: Activity): List<String> {
        // No list on screen, as before the report has loaded, gives an empty result.
        val list = report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.list_report_recyclerview) ?: return emptyList()
        // Only rows laid out as children are read, top to bottom; a row with no visible text is
        // dropped.
        return (0 until list.childCount).mapNotNull { texts(list.getChildAt(it)).firstOrNull() }
    }

    @Test
    fun sortingByQuantityOrdersTheRecords() {
        // Besides the data file's orders of 3, 7 and 1, one of 12 that another user submitted.
        val submit = java.net.URL("http://127.0.0.1:8099/api/v2/jane/orders/form/Order").openConnection() as java.net.HttpURLConnection
        // The extra order is submitted before the app opens, so the report loads four orders with
        // quantities 3, 7, 1 and 12.
        submit.requestMethod = "POST"
        submit.doOutput = true
        submit.setRequestProperty("Authorization", "Zoho-oauthtoken test-token")
        submit.outputStream.use { it.write("{\"data\": {\"Customer\": \"Hooli\", \"Quantity\": \"12\"}}".toByteArray()) }
        assertEquals(200, submit.responseCode)
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Sort")
        // Sort is a separate activity started from the menu, and its choice comes back as a
        // result.
        val started = shadowOf(report).nextStartedActivity
        val sort = open(ReportActionContainerActivity::class.java, started)
        waitFor { find(sort.window.decorView, "Quantity") }
        tap(sort.window.decorView, "Quantity")
        // Tapping the field opens a dialog of sort directions; the first entry is clicked, and the
        // expected rows follow rising quantities 1, 3, 7, 12.
        val order = ShadowDialog.getLatestDialog().findViewById<ListView>(com.zoho.creator.ui.report.base.R.id.listViewChooser)
        order.performItemClick(order.adapter.getView(0, null, order), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        tap(sort.window.decorView, "APPLY")
        // APPLY finishes the sort screen at once, before its result is handed back.
        assertTrue(sort.isFinishing)
        // Handing the sort screen's result back to the report is what applies the sort there.
        shadowOf(report).receiveResult(started, shadowOf(sort).resultCode, shadowOf(sort).resultIntent)
        val sorted = waitFor { shownCustomers(report).takeIf { it == listOf("Initech", "Acme", "Globex", "Hooli") } }
        assertEquals(listOf("Initech", "Acme", "Globex", "Hooli"), sorted ?: shownCustomers(report))
    }

    @Test
    fun filteringByStatusFromTheReportsMenuShowsOnlyThatStatus() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Filter")
        val started = shadowOf(report).nextStartedActivity
        val filter = open(ReportActionContainerActivity::class.java, started)
        // The filter screen lists each status as a value to pick; Closed is tapped, then APPLY.
        waitFor { find(filter.window.decorView, "Closed") }
        tap(filter.window.decorView, "Closed")
        tap(filter.window.decorView, "APPLY")
        assertTrue(filter.isFinishing)
        shadowOf(report).receiveResult(started, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // Only one seeded order is Closed.
        val shown = waitFor { shownCustomers(report).takeIf { it == listOf("Globex") } }
        assertEquals(listOf("Globex"), shown ?: shownCustomers(report))
    }

    @Test
    fun exportingTheReportDownloadsItsPdfToDownloads() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Export")
        // The export sheet is a fragment added under the tag exportBottomSheet; its view is waited
        // for.
        val sheet = waitFor { report.supportFragmentManager.findFragmentByTag("exportBottomSheet")?.view }
        // Done with the default settings starts the export.
        sheet!!.findViewById<View>(com.zoho.creator.ui.report.base.R.id.done_text_view).performClick()
        val downloads = shadowOf(report.getSystemService(DownloadManager::class.java))
        // The first of download ids 0 to 3 that holds a request.
        val request = waitFor { (0L..3L).firstNotNullOfOrNull { downloads.getRequest(it) } }
        val download = shadowOf(request!!)
        // The request goes to the report's export path, by its link name All_Orders, asking for a
        // pdf.
        assertEquals("/api/v2/jane/orders/report/All_Orders/export", download.uri.path)
        assertEquals("pdf", download.uri.getQueryParameter("type"))
        // The file is named after the report's display name with a .pdf ending.
        assertEquals("All Orders.pdf", download.destination.lastPathSegment)
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, download.notificationVisibility)
    }

    @Test
    fun turningTheScreenOnTheExportsPageSettingsClosesTheExportSheets() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Export")
        val sheet = waitFor { report.supportFragmentManager.findFragmentByTag("exportBottomSheet")?.view }
        sheet!!.findViewById<View>(com.zoho.creator.ui.report.base.R.id.pagesettings_textview).performClick()
        assertNotNull(waitFor { report.supportFragmentManager.findFragmentByTag("pageSettings")?.view })
        // Saves the report's state the same way the system does before a rotation.
        val state = android.os.Bundle().also { android.app.Instrumentation().callActivityOnSaveInstanceState(report, it) }
        // A new report screen with the same intent and the saved state, as after a rotation.
        val turned = Robolectric.buildActivity(ReportActivity::class.java, report.intent).setup(state).get()
        shadowOf(Looper.getMainLooper()).idle()
        // Neither the export sheet nor the page settings opened from it may come back after the
        // turn.
        assertEquals(listOf(null, null), listOf("exportBottomSheet", "pageSettings").map { turned.supportFragmentManager.findFragmentByTag(it) })
    }

    @Test
    fun turningTheScreenOnTheExportsColumnsClosesTheExportSheets() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        menu(report, "Export")
        val sheet = waitFor { report.supportFragmentManager.findFragmentByTag("exportBottomSheet")?.view }
        sheet!!.findViewById<View>(com.zoho.creator.ui.report.base.R.id.column_selection_text).performClick()
        assertNotNull(waitFor { report.supportFragmentManager.findFragmentByTag("columnSettings")?.view })
        val state = android.os.Bundle().also { android.app.Instrumentation().callActivityOnSaveInstanceState(report, it) }
        // The same turn as above, now while the column settings are open.
        val turned = Robolectric.buildActivity(ReportActivity::class.java, report.intent).setup(state).get()
        shadowOf(Looper.getMainLooper()).idle()
        // Neither the export sheet nor its column settings may come back after the turn.
        assertEquals(listOf(null, null), listOf("exportBottomSheet", "columnSettings").map { turned.supportFragmentManager.findFragmentByTag(it) })
    }

    @Test
    fun bulkEditInTheTabletActionsDialogShownWithoutATargetOpensTheForm() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        // The list fragment is found among nested fragments; its view model holds the loaded
        // report.
        val list = fragments(report.supportFragmentManager).first { it is ListReportFragment }
        val orders = ViewModelProvider(list)[ListReportViewModel::class.java].requireReportFromLiveData() as ZCReport
        // A helper that gives the dialog the loaded report and ignores its callbacks.
        val helper = object : TabletReportActionsDialogFragment.TabletReportActionsHelper {
            override fun getZCView() = orders
            override fun onReportActionSuccess(actionType: ZCActionType) {}
            override fun setActionsDialogShown(isShown: Boolean) {}
        }
        // The dialog is shown for bulk edit without any record picked first.
        TabletReportActionsDialogFragment.showReportActionsDialogFragmentForTablet(report, helper, ZCAction(ZCActionType.BULK_EDIT, "Bulk Edit", ""), 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The form must be started for a result with request code 7.
        assertEquals(7, shadowOf(report).nextStartedActivityForResult?.requestCode)
    }

    @Test
    fun printingAnOrderFromItsLongPressActionsIsAuditedFirst() {
        val report = openReport()
        longPressAction(report, "Globex", "Print")
        // The print action is recorded on the creator server as an audit before anything else is
        // checked.
        val audits = waitFor { creator.state().getJSONArray("audits").takeIf { it.length() > 0 } }
        // The first audit names the report by link name, the action type and a record count of 1.
        assertEquals("All_Orders print 1", audits!!.getJSONObject(0).let { "${it["report"]} ${it["actiontype"]} ${it["record_count"]}" })
    }

    @Test
    fun theOrdersSpreadsheetReportShowsEachOrdersCustomerAndQuantity() {
        val report = openReport("Orders Sheet")
        // Three rows, one per order.
        val list = waitFor { report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.list_report_recyclerview)?.takeIf { it.childCount == 3 } }
        // Each row's texts in order: customer then quantity, for the three orders in report order.
        assertEquals(listOf("Acme", "3", "Globex", "7", "Initech", "1"), (0 until 3).flatMap { texts(list!!.getChildAt(it)) })
    }

    @Test
    fun theShippingCalendarMarksTheDaysOfItsShipmentsInTheirMonth() {
        val report = openReport("Shipping Calendar")
        // The calendar is paged to the month of the two shipments first.
        val title = toDecember2026(report)
        val marked = waitFor {
            // The grid is only read once the title reads the target month, so a grid still showing
            // another month is not checked.
            val grid = monthGrid(report.window.decorView)?.takeIf { title!!.text == "December 2026" }
            val days = grid?.adapter as? com.examples.android.calendar.CalendarAdapter
            // The grid's days also hold the edge days of the next and previous months, so only
            // those starting with the month's prefix count; a cell is built with getView and its
            // event marker read.
            days?.dayString?.indices?.filter { "${days.dayString[it]}".startsWith("2026-12") &&
                days.getView(it, null, grid).findViewById<View>(com.zoho.creator.ui.report.calendarreport.R.id.eventIndicat).visibility == View.VISIBLE }
                ?.map { "${days.dayString[it]}" }?.takeIf { it.isNotEmpty() }
        }
        // The two shipment days must be the only marked days of the month.
        assertEquals(listOf("2026-12-03", "2026-12-16"), marked)
    }

    @Test
    fun ordersByStatusShowsEachStatusOverItsOrders() {
        val report = openReport("Orders by Status")
        // Five rows: two status headers and three orders.
        val rows = waitFor { report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.list_report_recyclerview)?.takeIf { it.childCount >= 5 } }
        val shown = (0 until (rows?.childCount ?: 0)).flatMap { texts(rows!!.getChildAt(it)) }
        // Each status header with its count in brackets is followed by its orders.
        assertEquals(texts(report.window.decorView).toString(), listOf("Closed (1)", "Globex", "Open (2)", "Acme", "Initech"), shown)
    }

    @Test
    fun theOrdersBoardShowsAColumnOfCardsForEachStatus() {
        // The board's columns and footer as texts.
        val screen = openReport("Orders Board").window.decorView
        // Each status over its own count and orders, and the footer's total.
        val board = listOf("Open", "2", "Acme", "Initech", "Closed", "1", "Globex", "Total records: ", "3")
        // Texts before the first column's header, such as the toolbar's, are dropped before the
        // comparison.
        val shown = waitFor { texts(screen).dropWhile { it != "Open" }.takeIf { it == board } }
        assertEquals(board, shown ?: texts(screen))
    }

    @Test
    fun theShippingCalendarsWeekViewShowsEachShipmentOnItsDay() {
        val report = openReport("Shipping Calendar")
        toDecember2026(report)
        // The view switch in the toolbar, then "Week" in the list it pops up.
        val app = RuntimeEnvironment.getApplication()
        // The view switch is the toolbar item titled with the month label; its action view opens a
        // popup listing the views.
        val menu = shadowOf(report).optionsMenu
        (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(com.zoho.creator.ui.report.calendarreport.R.string.calendar_label_month) }
            .actionView!!.performClick()
        // The popup is read from the application's shadow as the latest one shown.
        val modes = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(com.zoho.creator.ui.report.calendarreport.R.id.action_more_popup_window)
        // The Week entry is found by its label, matched against the adapter's items.
        val week = (0 until modes.adapter.count).first { modes.adapter.getItem(it) == app.getString(com.zoho.creator.ui.report.calendarreport.R.string.calendar_label_week) }
        modes.performItemClick(modes.adapter.getView(week, null, modes), week, modes.adapter.getItemId(week))
        shadowOf(Looper.getMainLooper()).idle()
        // The week's days, a row each, stepped with the week's own arrow to the week of 16 December.
        val days = { report.findViewById<ViewGroup>(com.zoho.creator.ui.report.calendarreport.R.id.parent_linear_layout) }
        // The day's row is the one whose date text equals the day number, such as "16".
        val day = { date: String -> days()?.let { row -> (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(com.zoho.creator.ui.report.calendarreport.R.id.date_textview)?.text?.toString() == date } } }
        waitFor { days() }
        // The week view opens on the month view's day: today in December 2026, else the 1st the month's arrows paged to; weeks start on the locale's first day.
        val today = java.time.LocalDate.now()
        // Whether the clock is in the target month decides where the week view opens.
        val opened = if (today.year == 2026 && today.monthValue == 12) today else java.time.LocalDate.of(2026, 12, 1)
        // Moves a date back to the start of its week: firstDayOfWeek is 1 for Sunday and 2 for
        // Monday, so SUNDAY.plus(0) gives Sunday and SUNDAY.plus(1) gives Monday.
        val weekOf = { date: java.time.LocalDate -> date.with(java.time.temporal.TemporalAdjusters.previousOrSame(
            java.time.DayOfWeek.SUNDAY.plus(java.util.Calendar.getInstance().firstDayOfWeek - 1L))) }
        // Whole weeks from the opened week to the 16th's: positive means stepping forward with
        // nextMnth, negative backward with previousMnth.
        var weeks = java.time.temporal.ChronoUnit.WEEKS.between(weekOf(opened), weekOf(java.time.LocalDate.of(2026, 12, 16)))
        while (weeks != 0L) {
            report.findViewById<View>(if (weeks > 0) com.zoho.creator.ui.report.calendarreport.R.id.nextMnth
                else com.zoho.creator.ui.report.calendarreport.R.id.previousMnth).performClick()
            // One step at a time toward zero, waiting for the rows after each step.
            weeks -= java.lang.Long.signum(weeks)
            waitFor { days() }
        }
        // A full week shows seven rows that carry a date.
        assertEquals(7, (0 until days()!!.childCount).count { days()!!.getChildAt(it).findViewById<View>(com.zoho.creator.ui.report.calendarreport.R.id.date_textview) != null })
        // The 16th's row must list the rail shipment.
        assertTrue(texts(day("16")!!).toString(), texts(day("16")!!).contains("Rail"))
    }

    /** Pages the calendar with its own month arrows to December 2026, the month of two shipments; gives its title. */
    private fun toDecember2026(report: Activity): TextView? {
        // The title view is read once; paging updates its text in place, so the returned view
        // shows the month paged to.
        val title = waitFor { report.findViewById<TextView>(com.zoho.creator.ui.report.calendarreport.R.id.titleCal)?.takeIf { it.text.isNotEmpty() } }
        val now = java.util.Calendar.getInstance()
        // Months from now to the target: in March of that year 0 * 12 + (11 - 2) = 9 taps forward;
        // in January of the year after -12 + 11 = -1, one tap back.
        var months = (2026 - now.get(java.util.Calendar.YEAR)) * 12 + (java.util.Calendar.DECEMBER - now.get(java.util.Calendar.MONTH))
        while (months != 0) {
            report.findViewById<View>(if (months > 0) com.zoho.creator.ui.report.calendarreport.R.id.nextMnth
                else com.zoho.creator.ui.report.calendarreport.R.id.previousMnth).performClick()
            // Each tap moves one month toward zero, then the looper is idled so the grid redraws.
            months -= Integer.signum(months)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return title
    }

    /** The calendar's month grid on screen. */
    private fun monthGrid(view: View): GridView? {
        // The first GridView backed by a CalendarAdapter in depth-first order is the month grid.
        if (view is GridView && view.adapter is com.examples.android.calendar.CalendarAdapter) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) monthGrid(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Long-presses the row of [customer] and picks [action] from the actions it offers. */
    private fun longPressAction(report: Activity, customer: String, action: String) {
        // The text is found first, then the nearest ancestor that takes long clicks is pressed.
        var row: View? = waitFor { find(report.window.decorView, customer) }
        while (row != null && !row.isLongClickable) row = row.parent as? View
        row!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The long press shows an AlertDialog listing the record's actions.
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // The action is found by its label; first() throws when the dialog does not offer it.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == action }
        // Clicks the entry as a tap on it would, then idles so the action starts.
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Confirms the dialog on screen, then, once the server holds [done], acknowledges the action's result message. */
    private fun confirmAndAcknowledge(done: () -> Boolean) {
        // The latest dialog is the confirmation the action put up.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        AlertDialogUtil.findButton(confirm, DialogInterface.BUTTON_POSITIVE)!!.performClick()
        // Waits until the server state shows the action done; a timeout does not fail here, the
        // wait for the message below does.
        waitFor { done().takeIf { it } }
        // The result message is a new AlertDialog, not the confirmation, showing a neutral button;
        // the !! fails the test when none appears.
        val ok = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it !== confirm && it.isShowing }
            ?.let { AlertDialogUtil.findButton(it, DialogInterface.BUTTON_NEUTRAL) }?.takeIf { it.isShown } }
        ok!!.performClick()
    }

    private fun heldOrders(): List<String> {
        // The creator server's held orders, in the order it keeps them.
        val held = creator.state().getJSONObject("records").getJSONArray("Order")
        // Each order as "Customer:Status", so both the records kept and their status are compared
        // in one list.
        return (0 until held.length()).map { held.getJSONObject(it).getString("Customer") + ":" + held.getJSONObject(it).getString("Status") }
    }

    @Test
    fun deletingAnOrderFromItsLongPressActionsRemovesIt() {
        val report = openReport()
        // Delete from the row's long-press actions removes the order once the confirmation is
        // accepted.
        longPressAction(report, "Globex", "Delete")
        // Done once the server holds two orders of three.
        confirmAndAcknowledge { heldOrders().size == 2 }
        val left = waitFor { shownCustomers(report).takeIf { it == listOf("Acme", "Initech") } }
        assertEquals(listOf("Acme", "Initech"), left ?: shownCustomers(report))
        // The server keeps the other two orders with their statuses unchanged.
        assertEquals(listOf("Acme:Open", "Initech:Open"), heldOrders())
    }

    /** Drawn as on a device (native graphics), to see what shows under the rows; a phone's width, which the columns share. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    fun theShipmentsTableLinesItsHeaderUpWithOneLineCellsOnTheScreensBackgroundOverAOneLineCount() {
        // Native graphics draws the screen as a device would, so pixel colours and line counts
        // below are real.
        val report = openReport("Shipments Table")
        // Three rows, one per shipment.
        val rows = waitFor { report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.table_recycler_view)?.takeIf { it.childCount == 3 } }!!
        val header = report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.table_header_scrollview)
        val cells = rows.getChildAt(0).findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.parentlinLayout)
        // A view's left and top in window pixels.
        val at = { view: View -> IntArray(2).also { view.getLocationInWindow(it) } }
        val left = { row: ViewGroup -> (0 until row.childCount).map { at(row.getChildAt(it))[0] } }
        // The left edge of each cell must equal the left edge of its header column.
        assertEquals(left(cells), left(header))
        // Each cell's text fits on one line at this width.
        assertEquals(listOf(1, 1, 1), (0 until cells.childCount).map { (cells.getChildAt(it) as TextView).lineCount })
        val footer = listOf(com.zoho.creator.ui.report.base.R.id.count_label, com.zoho.creator.ui.report.base.R.id.count_view).map { report.findViewById<TextView>(it) }
        // Waits for the count of 3 before reading the footer's positions.
        waitFor { footer[1].takeIf { it.text.toString() == "3" } }
        // The label and the count must sit at the same top, the label's.
        assertEquals(listOf("Total records: " to at(footer[0])[1], "3" to at(footer[0])[1]), footer.map { it.text.toString() to at(it)[1] })
        val screen = report.window.decorView
        // The whole screen is drawn into a bitmap so a pixel under a cell can be read.
        val drawn = android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)
            .also { screen.draw(android.graphics.Canvas(it)) }
        val carrier = cells.getChildAt(1)
        // A point 4 pixels in from the right edge of the second cell, halfway down.
        val under = drawn.getPixel(at(carrier)[0] + carrier.width - 4, at(carrier)[1] + carrier.height / 2)
        // That pixel must be the screen's background colour, compared as hex so a mismatch reads
        // as colours; the cast fails when the background is not a ColorDrawable.
        assertEquals(Integer.toHexString((screen.background as android.graphics.drawable.ColorDrawable).color), Integer.toHexString(under))
    }

    @Test
    fun deletingTwoShipmentsPickedInTheTableListsOnlyTheThird() {
        val report = openReport("Shipments Table")
        // The table first shows the copy it keeps and refreshes it from the server under its refresh bar; rows
        // picked before the refresh lands go with that copy, so the picking waits for the bar to go.
        waitFor { find(report.window.decorView, "Air")?.takeIf {
            report.findViewById<View>(com.zoho.creator.ui.report.base.R.id.reportcache_refreshnow_layout).visibility == View.GONE } }
        // The first Delete enters bulk mode, the taps pick two rows, and the second Delete runs it
        // on them.
        menu(report, "Delete")
        tap(report.window.decorView, "Road")
        tap(report.window.decorView, "Air")
        menu(report, "Delete")
        // Done once the server holds one shipment of three.
        confirmAndAcknowledge { creator.state().getJSONObject("records").getJSONArray("Shipment").length() == 1 }
        // Gives the table 100 ms of looper time to drop the deleted rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Only the rail shipment's row is left: its id, mode and date.
        assertEquals(listOf("102", "Rail", "16-Dec-2026"), texts(report.findViewById(com.zoho.creator.ui.report.base.R.id.table_recycler_view)))
    }

    @Test
    fun duplicatingAnOrderIsRefusedForItsUniqueCustomer() {
        val report = openReport()
        longPressAction(report, "Globex", "Duplicate")
        // The duplicate action asks for confirmation first.
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        AlertDialogUtil.findButton(confirm, DialogInterface.BUTTON_POSITIVE)!!.performClick()
        val refused = waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it !== confirm && it.isShowing }
            ?.let { texts(it.window!!.decorView) }?.takeIf { "Ok" in it } } // not the "Duplicating..." progress dialog
        // The refusal names the field and value that already exist, with an Ok button.
        assertEquals(listOf("Customer Globex already exists", "Ok"), refused)
        // The server's orders are unchanged: no copy was made.
        assertEquals(listOf("Acme:Open", "Globex:Closed", "Initech:Open"), heldOrders())
    }

    @Test
    fun closingAnOrderWithTheReportsCustomActionShowsItClosed() {
        val report = openReport()
        // A custom action of the report, run from the long-press list.
        longPressAction(report, "Acme", "Close order")
        val list = report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.list_report_recyclerview)
        // The first row is the first order's; it must now show Closed as its status.
        val closed = waitFor { texts(list.getChildAt(0)).takeIf { it == listOf("Acme", "Closed") } }
        assertEquals(listOf("Acme", "Closed"), closed ?: texts(list.getChildAt(0)))
        // The server holds the first order as Closed, the others unchanged.
        assertEquals(listOf("Acme:Closed", "Globex:Closed", "Initech:Open"), heldOrders())
    }

    @Test
    fun editingAnOrderFromItsLongPressActionsListsTheNewValue() {
        val report = openReport()
        longPressAction(report, "Initech", "Edit")
        val started = shadowOf(report).nextStartedActivity
        val form = open(FormActivity::class.java, started)
        val journey = FormJourney()
        // The form must show the customer being edited before the name is changed.
        val customer = journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.toString() == "Initech" } }
        customer!!.setText("Initrode")
        journey.press(form, "Submit")
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        shadowOf(report).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val shown = waitFor { shownCustomers(report).takeIf { "Initrode" in it } }
        // The renamed order stays in its place as the last of three.
        assertEquals(listOf("Acme", "Globex", "Initrode"), shown ?: shownCustomers(report))
        // The server holds the new name with the status it had.
        assertEquals(listOf("Acme:Open", "Globex:Closed", "Initrode:Open"), heldOrders())
    }

    @Test
    fun editingAnOrderKeepsItsAttachment() {
        val report = openReport()
        longPressAction(report, "Globex", "Edit")
        val form = open(FormActivity::class.java, shadowOf(report).nextStartedActivity)
        val journey = FormJourney()
        // The form shows the order's existing attachment by file name before any change.
        assertNotNull(journey.waitFor { journey.fieldTexts(form, "Attachment").takeIf { "stock.csv" in it } })
        journey.valueBox(form, "Quantity").setText("9")
        journey.press(form, "Submit")
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        // The second held order is the one edited.
        val held = creator.state().getJSONObject("records").getJSONArray("Order").getJSONObject(1)
        // The new quantity is kept along with the attachment's path on the server.
        assertEquals("9 /files/seed_stock.csv", held.getString("Quantity") + " " + held.getString("Attachment"))
    }

    /** Bulk mode for the report menu's [action], then the rows of [customers] tapped; gives the selection's count. */
    private fun pickInBulkMode(report: Activity, action: String, vararg customers: String): TextView {
        waitFor { find(report.window.decorView, "Globex") }
        // The menu action puts the list into bulk mode, where a tap on a row picks it.
        menu(report, action)
        for (customer in customers) tap(report.window.decorView, customer)
        // The count view reads "N of total selected" while in bulk mode.
        return report.findViewById(com.zoho.creator.ui.report.base.R.id.bulk_selection_count_view)
    }

    @Test
    fun tappingOrdersInBulkModeCountsAndMarksThem() {
        val report = openReport()
        val count = pickInBulkMode(report, "Delete", "Acme", "Initech")
        // The total is not checked, only that two of it are picked.
        assertTrue(count.text.toString(), count.text.matches(Regex("2 of \\S+ selected")))
        val rows = report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.list_report_recyclerview)
        // The first and third rows' checkboxes are checked, the second not.
        assertEquals(listOf(true, false, true), (0 until 3).map { FormJourney().views(rows.getChildAt(it)).filterIsInstance<android.widget.CheckBox>().single().isChecked })
    }

    @Test
    fun bulkEditingTheQuantityOfTwoOrdersChangesBoth() {
        val report = openReport()
        pickInBulkMode(report, "Bulk edit", "Acme", "Initech")
        // The same menu action, now with rows picked, opens the bulk edit screen.
        menu(report, "Bulk edit")
        val picker = open(BulkEditActivity::class.java, waitFor { shadowOf(report).nextStartedActivity })
        // The field picker is the screen's single ListView; Quantity is clicked in it.
        val fields = FormJourney().views(picker.window.decorView).filterIsInstance<ListView>().single()
        val at = (0 until fields.adapter.count).first { fields.adapter.getItem(it) == "Quantity" }
        fields.performItemClick(fields.adapter.getView(at, null, fields), at, fields.adapter.getItemId(at))
        // Next opens the form for the picked field.
        tap(picker.window.decorView, picker.getString(R.string.ui_label_next))
        val form = open(FormActivity::class.java, shadowOf(picker).nextStartedActivity)
        val journey = FormJourney()
        assertEquals("Order", journey.title(form))
        journey.valueBox(form, "Quantity").setText("5")
        journey.press(form, "Submit")
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        val held = creator.state().getJSONObject("records").getJSONArray("Order")
        // Both picked orders hold 5; the unpicked one keeps its 7.
        assertEquals(listOf("Acme 5", "Globex 7", "Initech 5"), (0 until held.length()).map { held.getJSONObject(it).let { order -> "${order["Customer"]} ${order["Quantity"]}" } })
    }

    @Test
    fun anOrderAddedFromTheReportsMenuIsListed() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        // Add opens an empty form of the report's form.
        menu(report, "Add")
        val started = shadowOf(report).nextStartedActivity
        val form = open(FormActivity::class.java, started)
        val journey = FormJourney()
        assertEquals("Order", journey.title(form))
        journey.valueBox(form, "Customer").setText("Pied Piper")
        journey.valueBox(form, "Quantity").setText("4")
        journey.press(form, "Submit")
        assertTrue(waitFor { form.isFinishing.takeIf { it } } == true)
        // Handing the form's result back makes the report reload its list.
        shadowOf(report).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val shown = waitFor { shownCustomers(report).takeIf { "Pied Piper" in it } }
        // The new order is listed last, after the three seeded orders.
        assertEquals(listOf("Acme", "Globex", "Initech", "Pied Piper"), shown ?: shownCustomers(report))
    }

    /** Drawn as on a device (native graphics): the comments screen decodes its profile art. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun commentsAddedOnAnOrdersDetailAreListedAndHeld() {
        val report = openReport()
        waitFor { find(report.window.decorView, "Globex") }
        tap(report.window.decorView, "Globex")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        // The detail's Add comment entry opens the comments screen.
        waitFor { find(detail.window.decorView, "Add comment") }
        tap(detail.window.decorView, "Add comment")
        val comments = open(RecordCommentsActivity::class.java, shadowOf(detail).nextStartedActivity)
        val input = waitFor { comments.findViewById<EditText>(com.zoho.creator.ui.report.base.R.id.comment_input_edittext)?.takeIf { it.isShown } }
        val list = comments.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.comments_recyclerview)
        // The comments screen's Add comment button must be laid out with a width.
        assertTrue(find(comments.window.decorView, "Add comment")!!.width > 0)
        // Each comment is typed and sent, and the next only after the list shows the one before,
        // so both are added in order.
        for (text in listOf("Ship by rail", "Pack in crates")) {
            input!!.setText(text)
            tap(comments.window.decorView, "Add comment")
            waitFor { texts(list).takeIf { text in it } }
        }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Ship by rail", "Pack in crates")))
        // The server keeps comments by record id: 102 is the tapped order's.
        val held = creator.state().getJSONObject("comments").getJSONArray("102")
        // Both comments are held, in the order they were added.
        assertEquals(listOf("Ship by rail", "Pack in crates"), (0 until held.length()).map { held.getJSONObject(it).getJSONObject("content").getString("text") })
    }
}
