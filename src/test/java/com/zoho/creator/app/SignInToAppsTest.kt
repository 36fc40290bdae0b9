/*
 * Runs whole journeys from the launcher splash through sign-in to the app list, the apps and the
 * dashboard tabs, against a SignInServer and a CreatorStandInServer that are started fresh before
 * each test and stopped after it. Each screen is reached by taking the intent the app started from
 * a Robolectric shadow and building that activity, with open asserting the expected class first.
 * The sign-in path runs the splash, an optional ChromeTabActivity hop, SignInServer.browse and
 * HandleRedirectActivity, in that order. Loading happens in the background, so waitFor alternates
 * idling the main looper with real sleeps. Tests that need other server data stop creator and
 * start a new one on the same port with another data file.
 */
package com.zoho.creator.app

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.a.approval.ApprovalSummaryActivity
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.MarkFavoritesActivity
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.dashboard.adapters.NotificationListAdapter
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.report.base.comments.RecordCommentsActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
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
        // The app server is started on a fixed port because the app is given no other address.
        creator = CreatorStandInServer(8099)
        creator.start()
        // The client id here matches the one passed to the SDK below, and the server holds a
        // single account. What start() returns is the server that is kept.
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        // The sign-in SDK reaches the stand-in through its accounts-server setting.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        // A fresh NetworkCapabilities with the internet capability is attached to the active
        // network, so the connectivity service reports it as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /**
     * Stops both servers and calls forgetEarlierStarts, so the next test's app start does not
     * follow on from this one's.
     */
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

    /**
     * Polls up to 400 times, idling the main looper before each check and sleeping 25 ms after
     * each miss, so about 10 seconds of sleeping in all before it returns null. The real sleep
     * lets background threads make progress; the idle runs the work they post back. The first
     * non-null result is returned at once.
     */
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
        val splash = signInAtTheStandIn()
        val app = RuntimeEnvironment.getApplication()
        // The next screen may be started from the splash or through the application context, so
        // both shadows are checked; the elvis makes the splash's intent win when both exist.
        return waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }!!
    }

    /** Taps sign in on the launcher's splash and goes through the sign-in page; returns the splash. */
    private fun signInAtTheStandIn(): SplashScreen {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        // The sign-in button's intent is recorded on the application's shadow, not the splash's.
        var browser = shadowOf(app).nextStartedActivity
        // When the SDK goes through ChromeTabActivity, that activity is run and the clock is
        // advanced 600 ms, after which its own ACTION_VIEW intent is the one read; otherwise the
        // first intent already carries the sign-in page's URL.
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        // SignInServer.browse takes the page's URL from the intent's data and gives back a
        // redirect URI under the scheme prefix passed to it.
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        // The redirect is delivered as an ACTION_VIEW intent to HandleRedirectActivity, which is
        // only created here, not started or resumed.
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        return splash
    }

    /** Opens the screen the app's own intent names, after checking that it is [type]. */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        // A wrong target fails here as a class-name mismatch, before any activity is built.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The dashboard the sign-in leads to, once it lists the user's apps. */
    private fun dashboardAfterSignIn(): ZohoCreatorDashBoardActivity {
        val dashboard = open(ZohoCreatorDashBoardActivity::class.java, signInFromTheLauncher())
        // The dashboard is returned only after its grid has at least one app; a null from waitFor
        // fails at !!.
        waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        return dashboard
    }

    /** Taps the view showing [text] (its nearest clickable view, as a finger would). */
    private fun tap(root: View, text: String) {
        // Only a shown TextView with exactly this text matches, so hidden copies are skipped. The
        // climb stops at the nearest isClickable view, and a missing text or a missing clickable
        // ancestor fails at !!.
        var view: View? = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Idling afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Pre-order depth-first search that returns the first view, the root included, for which match
     * holds.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Reads the shared toolbar title view by id; an activity without it throws.
     */
    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.actionBarTitle).text.toString()

    /**
     * Collects non-empty texts in pre-order, skipping every subtree whose root is not VISIBLE, so
     * INVISIBLE and GONE views drop out with all their children. One into list is shared through
     * the recursion and returned.
     */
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
        // Polls until the grid exists and its adapter has at least one app, then checks the first
        // one.
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(grid)
        assertEquals("Orders", (grid!!.adapter.getItem(0) as ZCApplication).appName)
    }

    @Test
    fun theSignedInUsersAccessTokenReachesTheCaller() {
        signInFromTheLauncher()
        // runBlocking waits on the suspending token call in the test thread; an empty or null
        // token fails the test.
        val token = kotlinx.coroutines.runBlocking { OAuthLoginProvider.getAccessToken(RuntimeEnvironment.getApplication()) }
        assertTrue(!token.isNullOrEmpty())
    }

    /** Taps the first app of the dashboard's grid and returns its dashboard once it lists its sections. */
    private fun openTheFirstApp(dashboard: ZohoCreatorDashBoardActivity): ApplicationDashboardActivityKt {
        // Waits for the dashboard's grid to list at least one app before the first one is tapped.
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        // The click goes to a cell view the adapter builds afresh for position 0, not to a child
        // the grid has laid out.
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        // The application splash starts the app dashboard later, so its started intent is polled
        // for.
        val appDashboard = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity }!!)
        val shown = waitFor { texts(appDashboard.window.decorView).takeIf { it.containsAll(listOf("Order", "All Orders")) } }
        // The message is the texts read again after the wait, so a failure shows what the screen
        // did show.
        assertTrue(texts(appDashboard.window.decorView).toString(), shown != null)
        return appDashboard
    }

    @Test
    fun openingAnAppShowsItsSections() {
        val sections = openTheFirstApp(dashboardAfterSignIn())
        // The search box stays hidden, with the search item shown in its place, until the item is tapped.
        val searchBox = sections.findViewById<View>(R.id.customToolbar_FrameLayout)
        // The options menu is polled because it may not yet exist, or its search item may not yet
        // be visible, when the screen first loads.
        val search = waitFor { shadowOf(sections).optionsMenu?.findItem(R.id.sectionlist_search)?.takeIf { it.isVisible } }
        assertTrue(search != null && !searchBox.isShown)
        search!!.actionView!!.performClick()
        assertTrue(searchBox.isShown)
        // Its back and clear icons show on the box.
        val box = (sections.findViewById<View>(R.id.custom_Search_Layout_Parent).background as ColorDrawable).color
        for (icon in listOf(R.id.custom_Search_Layout_Back_ImageView, R.id.custom_Search_Layout_Close_ImageView)) {
            // and 0xFFFFFF drops the alpha byte, so only red, green and blue are compared; for
            // example, 0xFF112233 and 0x80112233 count as the same colour.
            assertNotEquals(box and 0xFFFFFF, sections.findViewById<TextView>(icon).currentTextColor and 0xFFFFFF)
        }
    }

    @Test
    fun cancellingTheSignInShowsTheSignInAgain() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        // The sign-in button's first intent must start ChromeTabActivity.
        val tabIntent = shadowOf(app).nextStartedActivity
        assertEquals(ChromeTabActivity::class.java.name, tabIntent.component?.className)
        val tab = Robolectric.buildActivity(ChromeTabActivity::class.java, tabIntent).setup()
        // Advancing the clock 600 ms lets the tab activity start the browser's ACTION_VIEW intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        // While the browser is up, the splash hides its content.
        assertEquals(View.INVISIBLE, splash.findViewById<View>(R.id.splash_content_layout).visibility)

        // Back from the browser without signing in.
        tab.pause().resume()
        // Pausing and resuming the tab activity with no redirect in between is the return from the
        // browser, and the activity must then finish.
        assertTrue(tab.get().isFinishing)
        tab.destroy()
        // The splash shows its content again only after the tab activity is destroyed, so its
        // visibility is polled.
        assertNotNull(waitFor { splash.findViewById<View>(R.id.splash_content_layout).takeIf { it.visibility == View.VISIBLE } })
        assertTrue(splash.findViewById<View>(R.id.splash_sign_in_button).isShown)
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        // A second tap must start ChromeTabActivity again, so the cancelled sign-in did not block
        // a new one.
        assertEquals(ChromeTabActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRefusedSignInExplainsItselfAndItsCancelShowsTheSignInAgain() {
        // The sign-in server is set to refuse the user, so the redirect carries a refusal instead
        // of a grant.
        signIn.userApproves = false
        val splash = signInAtTheStandIn()
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        // The refusal dialog is drawn with Compose, so its texts are read from semantics nodes,
        // here through the merged tree.
        val nodes = semantics(dialog.window!!.decorView)
        val shown = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(shown.toString(), shown.any { it.startsWith(splash.getString(R.string.loginscreen_oauth_error_generalerror_title)) })
        // The refusal's error text must appear among the dialog's texts exactly.
        assertTrue(shown.toString(), shown.contains("access_denied"))

        // The button shows the cancel string in upper case, so the label is upper-cased before
        // matching.
        val cancel = splash.getString(R.string.ui_label_cancel).uppercase()
        // There is no View to click, so the first node that has both an OnClick action and a Text
        // equal to the label is clicked by invoking its action directly.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == cancel } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!dialog.isShowing)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_content_layout).visibility)
        assertTrue(splash.findViewById<View>(R.id.splash_sign_in_button).isShown)
    }

    /**
     * Uses the merged tree, in which texts merged into a clickable node show on that node, so the
     * cancel node carries both its OnClick and its label. The cast throws if the window has no
     * Compose root.
     */
    private fun semantics(view: View): List<SemanticsNode> {
        val root = find(view) { it is RootForTest } as RootForTest
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes.add(node); node.children.forEach { collect(it) } }
        collect(root.semanticsOwner.rootSemanticsNode)
        return nodes
    }

    @Test
    fun eachTabTitlesTheToolbarAndTheAppsComeBack() {
        val dashboard = dashboardAfterSignIn()
        // Each bottom-bar tab is paired with the string its toolbar title must show.
        val tabs = listOf(
            R.id.activity_Dashboard_Bottom_Bar_Favorites_Layout to R.string.creatordashboard_label_Favorites,
            R.id.activity_Dashboard_Bottom_Bar_Recently_Visited_Layout to R.string.creatordashboard_label_recentlyvisited,
            R.id.activity_Dashboard_Bottom_Bar_Notification_Layout to R.string.appsettings_label_notifications,
            R.id.activity_Dashboard_Bottom_Bar_Settings_Layout to R.string.ui_label_settings)
        for ((tab, label) in tabs) {
            dashboard.findViewById<View>(tab).performClick()
            // If the title never matches, waitFor gives null and the elvis falls back to the
            // current title, so the assertion reports the actual title rather than null.
            assertEquals(dashboard.getString(label), waitFor { title(dashboard).takeIf { it == dashboard.getString(label) } } ?: title(dashboard))
        }
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Applications_Layout).performClick()
        // isShown is required as well, so the grid must be back on screen after returning to the
        // Applications tab, not just still in the tree.
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { it.isShown && (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(grid)
        assertEquals("Orders", (grid!!.adapter.getItem(0) as ZCApplication).appName)
        assertEquals(dashboard.getString(R.string.creatordashboard_label_allmyapplications), title(dashboard))
    }

    @Test
    fun settingsShowTheSignedInUser() {
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        // The name view is polled because the Settings tab loads after the click.
        val name = waitFor { dashboard.findViewById<TextView>(R.id.settings_screen_User_Display_Name) }!!
        // The user as the app's server knows it (the stand-in's user).
        assertEquals("Jane", name.text.toString())
        assertEquals("jane@example.test", dashboard.findViewById<TextView>(R.id.settings_screen_User_Email).text.toString())
    }

    @Test
    fun aNotificationWithoutATimeShowsNoTime() {
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Layout).performClick()
        // The cast to a nullable TextView lets a missing view give null, so waitFor keeps polling.
        val time = waitFor { find(dashboard.window.decorView) { it.id == R.id.notification_list_item_notification_time_textview } as TextView? }
        assertNotNull(time)
        assertTrue(texts(dashboard.window.decorView).toString(), texts(dashboard.window.decorView).contains("Jane mentioned you"))
        // The time view is present but its text must be empty.
        assertEquals("", time!!.text.toString())
    }

    @Test
    fun aNotificationFromLastEveningIsNotLabelledToday() {
        // now is 08:00 and lastEvening 20:00 on the day before: twelve hours apart, less than a
        // day, yet on different calendar days.
        val now = java.util.Calendar.getInstance().apply { set(2024, 4, 10, 8, 0, 0) }.time
        val lastEvening = java.util.Calendar.getInstance().apply { set(2024, 4, 9, 20, 0, 0) }.time
        val toDate = java.text.SimpleDateFormat("dd MMM, hh.mm a", java.util.Locale.ENGLISH)
        val today = java.text.SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH)
        // Twelve hours earlier but on the day before: it is listed under the older header, so it reads as its date.
        assertEquals(toDate.format(lastEvening), NotificationListAdapter.getDateString(RuntimeEnvironment.getApplication(), now, lastEvening, toDate, today))
    }

    @Test
    fun openingTheNotificationsClearsTheBadge() {
        val dashboard = dashboardAfterSignIn()
        val badge = dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Menu_Icon_View)
            .findViewById<TextView>(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview)
        // The badge must read 1 once it shows; takeIf keeps polling while it is hidden.
        assertEquals("1", waitFor { badge.text.toString().takeIf { badge.isShown } })
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Layout).performClick()
        waitFor { texts(dashboard.window.decorView).takeIf { "Jane mentioned you" in it } }!!
        // After the notifications list shows, the badge must stop being shown.
        assertNotNull(waitFor { badge.takeIf { !it.isShown } })
    }

    @Test
    fun theUnreadFilterListsTheUnreadNotifications() {
        // The data file's notifications are needed here, so the server is swapped before the
        // sign-in.
        useTheDataFile()
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Layout).performClick()
        waitFor { texts(dashboard.window.decorView).takeIf { "Order 101 waits for your approval" in it } }!!
        // Waits until the toolbar menu has more than one item and its second item is visible, then
        // clicks that item's action view to open the filter sheet.
        waitFor { dashboard.toolbar!!.menu.takeIf { it.size() > 1 && it.getItem(1).isVisible }?.getItem(1)?.actionView }!!.performClick()
        // The filter opens as a dialog, and its window's views are searched for the filter's
        // texts.
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.window!!.decorView
        val unread = dashboard.getString(R.string.notificationscreen_label_unread)
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf(unread, "Orders")))
        tap(sheet, unread)
        // Polls until the approval notification has left the list, then checks that the mention is
        // still listed.
        val shown = waitFor { texts(dashboard.window.decorView).takeIf { "Order 101 waits for your approval" !in it } }
        assertTrue(texts(dashboard.window.decorView).toString(), shown?.contains("Jane mentioned you") == true)
    }

    /** The stand-in's application with the app menu on, in two spaces (Sales, the default, and Reports). */
    private fun useTheAppMenu() {
        // The running server is stopped first, so its port is free for the new one.
        creator.stop()
        // A server on port 0 is built only to read its default data and is never started.
        val data = CreatorStandInServer(0).data()
        data.getJSONObject("application").put("is_app_menu_enabled", true)
        // Both spaces list the same Orders section.
        for ((id, name) in listOf("sp1" to "Sales", "sp2" to "Reports")) {
            data.getJSONArray("spaces").put(JSONObject().put("id", id).put("link_name", name).put("display_name", name)
                .put("section_links", JSONArray().put("Orders")))
        }
        // The temporary data file is deleted when the JVM exits.
        val dataFile = File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        // The new server takes the same fixed port, so the app reaches it unchanged.
        creator = CreatorStandInServer(8099, dataFile)
        creator.start()
    }

    @Test
    fun anOpenedAppShowsItsSpace() {
        useTheAppMenu()
        val appDashboard = openTheFirstApp(dashboardAfterSignIn())
        // The open app must show its space's name on screen.
        assertNotNull(find(appDashboard.window.decorView) { it is TextView && it.text.toString() == "Sales" && it.isShown })
    }

    @Test
    fun aComponentOpenedFromAnAppIsListedInRecents() {
        val dashboard = dashboardAfterSignIn()
        val appDashboard = openTheFirstApp(dashboard)
        tap(appDashboard.window.decorView, "All Orders")
        // Only the start of some activity is checked here; the report itself is never built.
        assertNotNull(shadowOf(appDashboard).nextStartedActivity)
        // The visit is recorded in the background while the report opens.
        waitFor { MobileUtil.getRecentlyVisited(dashboard).takeIf { it.isNotEmpty() } }
        // The Recently Visited tab is opened only after getRecentlyVisited is non-empty, or after
        // waitFor gives up.
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Recently_Visited_Layout).performClick()
        val listed = waitFor { texts(dashboard.window.decorView).takeIf { it.contains("All Orders") } }
        assertTrue(texts(dashboard.window.decorView).toString(), listed != null)
    }

    @Test
    fun favouritesMarkedByTheUserAreListed() {
        // Favourites kept by the server: an application with the app menu.
        useTheAppMenu()
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Favorites_Layout).performClick()
        // The add item's action view is polled until it is enabled, while the empty-list text is
        // still showing.
        val add = waitFor { dashboard.toolbar!!.menu.findItem(R.id.action_add)?.actionView?.takeIf { it.isEnabled } }!!
        assertTrue(texts(dashboard.window.decorView).contains(dashboard.getString(R.string.favouritescreen_label_nofavorites)))
        add.performClick()
        val markIntent = shadowOf(dashboard).nextStartedActivityForResult
        val mark = open(MarkFavoritesActivity::class.java, markIntent.intent)
        val list = waitFor { mark.findViewById<ListView>(R.id.mark_Favorite_Components_ListView).takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        // The click on row 0 is performed with a view the adapter builds afresh for that row.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        // The star is read from another fresh view for row 0, so it reflects the adapter's state
        // after the click.
        val star = list.adapter.getView(0, null, list).findViewById<TextView>(R.id.mark_Favorite_Item_Layout_Favorite_Icon)
        assertEquals(mark.getString(R.string.icon_favorite_star_selected), star.text.toString())
        mark.findViewById<View>(R.id.doneActionLayout).performClick()
        waitFor { mark.takeIf { it.isFinishing } }!!
        // The mark screen's result is handed back to the dashboard by hand, against the request it
        // was started with.
        shadowOf(dashboard).receiveResult(markIntent.intent, shadowOf(mark).resultCode, shadowOf(mark).resultIntent)
        // Order is a section of the app, listed once marked as a favourite.
        val listed = waitFor { texts(dashboard.window.decorView).takeIf { it.contains("Order") } }
        assertTrue(texts(dashboard.window.decorView).toString(), listed != null)
    }

    /** The stand-in with its data file (two workspaces, notifications that open their records). */
    private fun useTheDataFile() {
        // The server is restarted on the same port with the shared data file in place of its
        // default data.
        creator.stop()
        creator = CreatorStandInServer(8099, File("stubs/server/creator-standin-data.json"))
        creator.start()
    }

    @Test
    fun anotherWorkspaceListsItsOwnApps() {
        useTheDataFile()
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.customToolbarTitleLayout).performClick()
        // This chooser is a framework android.app.AlertDialog, not the androidx one.
        val chooser = waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }!!
        val names = (0 until chooser.listView.adapter.count).map { chooser.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("jane", "fieldteam"), names)
        // performItemClick with a null view at position 1 picks the second workspace.
        chooser.listView.performItemClick(null, 1, 1)
        val apps = waitFor {
            val grid = dashboard.findViewById<GridView>(R.id.gridView1)
            (0 until (grid.adapter?.count ?: 0)).map { (grid.adapter.getItem(it) as ZCApplication).appName }.takeIf { grid.isShown && "Orders" !in it }
        }
        assertEquals(listOf("Site Visits", "Van Stock"), apps)
        assertEquals("fieldteam", title(dashboard))
    }

    @Test
    fun aNotificationOpensWhatItTellsOf() {
        useTheDataFile()
        val dashboard = dashboardAfterSignIn()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Notification_Layout).performClick()
        // A mention opens the record, which opens its comments; an approval its summary; a change the record.
        for ((notification, screens, text) in listOf(
                Triple("Jane mentioned you", listOf(DetailViewListActivity::class.java, RecordCommentsActivity::class.java), "Please check the quantity"),
                Triple("Order 101 waits for your approval", listOf(ApprovalSummaryActivity::class.java), "Acme"),
                Triple("Order 102 was closed", listOf(DetailViewListActivity::class.java), "Globex"))) {
            // The list scrolled down until the notification's row shows.
            waitFor { find(dashboard.window.decorView) { it is TextView && it.text.toString() == notification && it.isShown }
                ?: null.also { (find(dashboard.window.decorView) { it is RecyclerView } as RecyclerView?)?.scrollBy(0, 60) } }
            // The wait above scrolls the list 60 pixels and returns null whenever the row is not
            // yet shown, so waitFor keeps scrolling and retrying until it shows. If the text never
            // appears, tap fails at its !!.
            tap(dashboard.window.decorView, notification)
            // Each screen in the list is opened from the intent the one before it started,
            // beginning with the dashboard, and screen ends as the last one opened.
            var screen: Activity = dashboard
            for (type in screens) screen = open(type, waitFor { shadowOf(screen).nextStartedActivity }!!)
            // The last screen must show the text that belongs to the notification.
            val shown = waitFor { texts(screen.window.decorView).takeIf { text in it } }
            assertTrue("$notification: " + texts(screen.window.decorView), shown != null)
        }
    }

    @Test
    fun theAppFilterNarrowsTheAppList() {
        val dashboard = dashboardAfterSignIn()
        // The filter item is polled until it is visible and enabled before it is clicked through
        // the shadow.
        assertNotNull(waitFor { dashboard.toolbar!!.menu.findItem(R.id.action_application_filter_item)?.takeIf { it.isVisible && it.isEnabled } })
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.action_application_filter_item))
        val filterIntent = shadowOf(dashboard).nextStartedActivityForResult
        // The filter screen is a DashboardOptionsActivity started for a result.
        val screen = open(DashboardOptionsActivity::class.java, filterIntent.intent)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(screen.getString(R.string.creatordashboard_label_allmyapplications), screen.getString(R.string.creatordashboard_label_ownedbyme))))
        tap(screen.window.decorView, screen.getString(R.string.creatordashboard_label_ownedbyme))
        // Tapping an option must finish the filter screen at once.
        assertTrue(screen.isFinishing)
        // The filter screen's result is handed back to the dashboard by hand, against the request
        // it was started with.
        shadowOf(dashboard).receiveResult(filterIntent.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The dashboard's view model must now hold the selection that the filter screen's result
        // gave it.
        assertEquals(2, ViewModelProvider(dashboard)[CreatorDashboardViewModel::class.java].filterInfo.selection.selectedOption)
        assertEquals("Orders", (dashboard.findViewById<GridView>(R.id.gridView1).adapter.getItem(0) as ZCApplication).appName)
    }
}
