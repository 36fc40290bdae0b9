/*
 * Drives the dashboard's Settings tab and the screens it opens, under Robolectric with native
 * drawing so that colours can be read back from rendered pixels. Each signed-in test builds its
 * server data from the shared JSON data file, edited first if needed, and keeps the resulting
 * LauncherSignIn in standIns so that the @After hook can stop it. A click that starts a screen
 * only records an intent, so each test takes that intent, through standIns.started or the
 * activity's shadow, and builds the named activity itself. Asynchronous loading is polled with
 * waitFor. The helpers find, rowOf and drawnAt locate a text, climb to its clickable row and read
 * the drawn colour at a point. AppStartTestState.forgetEarlierStarts is called once before the
 * class and again after every test.
 */
package com.zoho.creator.app

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.OfflineSetupInitialFragment
import com.zoho.creator.a.ShortcutSettingsActivity
import com.zoho.creator.a.settings.AboutScreenFragment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.app.LauncherSignIn.Companion.waitFor
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.form.FormJourney
import com.zoho.creator.ui.form.PictureDecodingMediaStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.BeforeClass
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The dashboard's settings tab (DashboardOptionsActivity with CreatorAppSettingsFragment): its
 * About row opens SettingsActivity, which shows the About screen under the About title; its Offline
 * setup row opens the offline set-up the same way. Signed in from the launcher: after a sign-out,
 * another account sees its own apps first and its own name and e-mail there (and the first, back, its own apps); the notification preferences list the
 * server's and keep a change; a default workspace picked there is kept and shown; Open URL (a
 * developer option) opens the report a scanned link names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// Drawn as on a device (native graphics) for the picture the Open URL scanner reads; all the tests in one sandbox
// share the stand-ins' bound ports.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /** The stand-ins of a test that signs in from the launcher. */
    private var standIns: LauncherSignIn? = null

    /**
     * Runs after every test, whether it passed or failed. JUnit makes a new instance for each
     * test, so standIns is null in the two tests that never sign in, and the safe call then skips
     * the stop.
     */
    @After
    fun forgetThisStart() {
        standIns?.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** The dashboard's Settings tab, once shown. */
    private fun settingsOf(dashboard: ZohoCreatorDashBoardActivity): View {
        // Taps the bottom bar's Settings tab, then polls the fragment in the main content area
        // until its view holds the sign-out row. The takeIf keeps polling while that area still
        // shows another screen, one without the row, and the !! fails the test if waitFor gives up
        // with null.
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        return waitFor { dashboard.supportFragmentManager.findFragmentById(R.id.main_Content_Layout)?.view
            ?.takeIf { it.findViewById<View>(R.id.setting_screen_signout_layout) != null } }!!
    }

    /** Signs in from the launcher (with the app server's data file changed by [change]) and shows Settings. */
    private fun signedInSettings(zuid: String, change: (JSONObject) -> Unit = {}): Pair<ZohoCreatorDashBoardActivity, View> {
        // The shared file is read and parsed afresh on every call, and change edits only this
        // parsed copy, which is written to a new temporary file; the shared file stays unchanged
        // for the other tests.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText()).also(change)
        // standIns is assigned before toDashboard runs, so the @After hook stops this sign-in even
        // if a later step throws.
        standIns = LauncherSignIn(zuid, File.createTempFile("creator-standin-data", ".json").apply { writeText(data.toString()) })
        val dashboard = standIns!!.toDashboard()
        // The consent prompt is answered with its positive button after toDashboard has returned
        // the dashboard and before Settings is opened.
        standIns!!.answerConsent(DialogInterface.BUTTON_POSITIVE)
        return dashboard to settingsOf(dashboard)
    }

    /**
     * Depth-first, pre-order search for the first TextView whose whole text equals text exactly,
     * with no trimming or case folding. Children are visited in index order and the first match
     * anywhere below wins. Gives null when nothing matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row showing [text]: the nearest view from it up that takes clicks. */
    private fun rowOf(root: View, text: String): View? {
        // A null from find, or a climb past the window's root (whose parent is not a View, so the
        // safe cast gives null), makes the result null.
        var view = find(root, text)
        // hasOnClickListeners is tested rather than isClickable, so a view that is only marked
        // clickable, with no listener, is passed over on the way up.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view
    }

    /** The colour [activity]'s window, as drawn, shows at ([x], [y]) of [view]. */
    private fun drawnAt(activity: Activity, view: View, x: Int, y: Int): Int {
        // The whole decor view is drawn into a fresh ARGB bitmap, so the colour read is what
        // actually shows at that point: parents' backgrounds and any overlapping view included,
        // not just the given view's own background.
        val root = activity.window.decorView
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // getLocationInWindow gives the view's top-left in window coordinates, and x and y are
        // offsets inside it. Example: a view at (0, 140) sampled at (1, 1) reads pixel (1, 141). A
        // point outside the bitmap makes getPixel throw.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return drawn.getPixel(at[0] + x, at[1] + y)
    }

    /** Asserts that [text] shows in a colour other than its toolbar's, as drawn at the toolbar's corner. */
    private fun assertReadsOnItsBar(activity: Activity, text: TextView) {
        // Climbs from the text to its nearest enclosing Toolbar. If no Toolbar encloses it, the
        // cast of the root's parent, or of a null parent, throws and fails the test.
        var bar: View = text
        while (bar !is Toolbar) bar = bar.parent as View
        // The text itself is the failure message, so a failure names the title that failed. A
        // hidden or empty text is ruled out first because the colour comparison would then say
        // nothing about what is on screen.
        assertTrue(text.text.toString(), text.isShown && text.text.isNotEmpty())
        // The bar's colour is sampled one pixel in from its top-left corner, where no text is
        // expected. The test only requires that it differ from the text's colour, not that it meet
        // any contrast level.
        assertNotEquals(text.text.toString(), drawnAt(activity, bar, 1, 1), text.currentTextColor)
    }

    @Test
    fun toolbarTitlesAndTheComponentPickersDoneReadOnTheirBars() {
        // The test follows Settings, the shortcuts list, a shortcut slot and the component picker,
        // and checks the toolbar text of each screen along the way.
        val (dashboard, settings) = signedInSettings("7408")
        assertReadsOnItsBar(dashboard, dashboard.findViewById(R.id.actionBarTitle))
        // Settings › Shortcuts › the second shortcut › "Select a component".
        settings.findViewById<View>(R.id.setting_screen_shortcuts_layout).performClick()
        // The shortcuts screen is a SettingsActivity built from the intent the dashboard started,
        // so it gets whatever extras the Settings row put in it; the slot and the picker below are
        // built the same way from their callers' intents.
        val shortcuts = Robolectric.buildActivity(SettingsActivity::class.java, standIns!!.started(dashboard)).setup().get()
        assertReadsOnItsBar(shortcuts, shortcuts.findViewById(R.id.actionBarTitle))
        shortcuts.findViewById<View>(R.id.shortcuts_screen_second_action_layout).performClick()
        val slot = Robolectric.buildActivity(SettingsActivity::class.java, standIns!!.started(shortcuts)).setup().get()
        slot.findViewById<View>(R.id.shortcuts_screen_first_action_layout).performClick()
        val picker = Robolectric.buildActivity(ShortcutSettingsActivity::class.java, standIns!!.started(slot)).setup().get()
        // The picker's bar is checked only once its component list holds at least one item.
        waitFor { picker.findViewById<ListView>(R.id.mark_Favorite_Components_ListView).takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        assertReadsOnItsBar(picker, picker.findViewById(R.id.actionBarTitle))
        // The Done text that sits on the picker's toolbar is held to the same rule as the title.
        assertReadsOnItsBar(picker, picker.findViewById(R.id.doneActionTextView))
    }

    @Test
    fun theDashboardStartedWithNoNetworkHasItsLightBarAndDarkTitle() {
        // The unedited shared data file is used directly, since nothing in it needs changing.
        standIns = LauncherSignIn("7410", File("stubs/server/creator-standin-data.json"))
        standIns!!.toDashboard()
        standIns!!.answerConsent(DialogInterface.BUTTON_POSITIVE)
        // The network goes and the dashboard is made again, as a rotation does.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // recreate() on the controller kept by standIns destroys the dashboard and builds a new
        // instance, which is the one returned here and checked below; the instance toDashboard
        // returned is no longer the one on screen.
        val dashboard = standIns!!.dashboardController!!.recreate().get()
        val title = dashboard.findViewById<TextView>(R.id.actionBarTitle)
        // Both colours are compared in one list assertion, so a failure shows the drawn bar colour
        // and the title's colour together.
        assertEquals(listOf(Color.WHITE, Color.BLACK), listOf(drawnAt(dashboard, dashboard.findViewById(R.id.activityToolBar), 1, 1), title.currentTextColor))
    }

    @Test
    fun theOfflineSetUpsComponentRowsShowOnTheScreensWhite() {
        // Opens the offline set-up from Settings, adds a component from the app's list and checks
        // the colour drawn beside each of the app's first component rows.
        val (dashboard, settings) = signedInSettings("7409")
        settings.findViewById<View>(R.id.settings_offline_setup_layout).performClick()
        val setUp = Robolectric.buildActivity(SettingsActivity::class.java, standIns!!.started(dashboard)).setup().get()
        // The add-component text must be both in the tree and shown before it is tapped; takeIf
        // keeps polling while it is still hidden.
        waitFor { setUp.findViewById<View>(R.id.offline_setup_add_component_text_view)?.takeIf { it.isShown } }!!.performClick()
        // The app's row is found by its name, and the tap goes to its nearest ancestor that has a
        // click listener.
        waitFor { rowOf(setUp.window.decorView, "Orders") }!!.performClick()
        // Nothing is drawn over the app's first component rows: the screen's white shows beside their names.
        for (name in listOf("Order", "All Orders")) {
            val row = waitFor { rowOf(setUp.window.decorView, name) }!!
            // The sample point is four pixels in from the row's right edge, at half its height.
            // Example: a row 1080 wide and 120 high is read at (1076, 60). The row's name is the
            // assertion message, so a failure names the row.
            assertEquals(name, Color.WHITE, drawnAt(setUp, row, row.width - 4, row.height / 2))
        }
    }

    /** Signs out from the Settings tab of [dashboard] and stops the signed-out account's stand-ins. */
    private fun signOut(dashboard: ZohoCreatorDashBoardActivity) {
        // Settings is opened again through settingsOf, so a sign-out works whatever tab the
        // dashboard is on.
        settingsOf(dashboard).findViewById<View>(R.id.setting_screen_signout_layout).performClick()
        // Idling the main looper lets the confirmation dialog be created before the latest dialog
        // is read. The cast throws if that dialog is not an androidx AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The sign-out is confirmed by where the app goes next: the dashboard's next started
        // activity must be the splash screen.
        assertEquals(SplashScreen::class.java.name, standIns!!.started(dashboard).component!!.className)
        // Only the signed-out account's two servers are stopped here. standIns itself still points
        // at that sign-in until the caller assigns the next account's.
        standIns!!.signIn.stop()
        standIns!!.creator.stop()
    }

    /** The names of the apps the dashboard lists first. */
    private fun apps(dashboard: ZohoCreatorDashBoardActivity): List<String?> {
        // Reads every item of the grid's adapter, not just the visible cells, and casts each one
        // to ZCApplication. The adapter is dereferenced without a null check, so a grid that has
        // no adapter yet throws.
        val grid = dashboard.findViewById<GridView>(R.id.gridView1)
        return (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ZCApplication).appName }
    }

    @Test
    fun anotherAccountSignedInAfterSignOutSeesItsOwnNameAndApps() {
        standIns = LauncherSignIn("7401", File("stubs/server/creator-standin-data.json"))
        val dashboard = standIns!!.toDashboard()
        standIns!!.answerConsent(DialogInterface.BUTTON_POSITIVE)
        // The first account's list is checked before the sign-out, so the check on the second
        // account's list can tell the two apart.
        assertEquals(listOf("Orders"), apps(dashboard))
        signOut(dashboard)
        // Another account, Bob, at the app's server, with an app of his own.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        // The copy gets a new user id (the one passed to LauncherSignIn below), display name and
        // e-mail, plus a new application id and name, so every value read back later differs from
        // the first account's.
        data.getJSONObject("user").put("zuid", "7402").put("display_name", "Bob").put("email_id", "bob@example.test")
        data.getJSONObject("application").put("application_id", "b1").put("application_name", "Deliveries")
        // standIns now holds the second account's sign-in; the first account's servers were
        // stopped by signOut.
        standIns = LauncherSignIn("7402", File.createTempFile("bob", ".json").apply { writeText(data.toString()) })
        val bobsDashboard = standIns!!.toDashboard()
        assertEquals(listOf("Deliveries"), apps(bobsDashboard))
        val bobs = settingsOf(bobsDashboard)
        assertEquals("Bob", bobs.findViewById<TextView>(R.id.settings_screen_User_Display_Name).text.toString())
        assertEquals("bob@example.test", bobs.findViewById<TextView>(R.id.settings_screen_User_Email).text.toString())
        // The first account again.
        signOut(bobsDashboard)
        // The first account signs in again on the unedited file, and its list must show its own
        // app again rather than the second account's.
        standIns = LauncherSignIn("7401", File("stubs/server/creator-standin-data.json"))
        assertEquals(listOf("Orders"), apps(standIns!!.toDashboard()))
    }

    @Test
    fun notificationPreferencesListTheServersAndKeepAChange() {
        // Opens notification preferences from Settings, checks the rows the server's data gives,
        // turns approval notifications off and checks that both the server and the switch show the
        // change.
        val (dashboard, settings) = signedInSettings("7405")
        settings.findViewById<View>(R.id.settings_screen_notification_preference_layout).performClick()
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, standIns!!.started(dashboard)).setup().get()
        // Waits for exactly three option rows; any other count keeps waitFor polling, and a null
        // result fails at !!.
        val rows = waitFor { screen.findViewById<LinearLayout>(R.id.notification_preferences_screen_options_parent_layout).takeIf { it.childCount == 3 } }!!
        // The approval row is found by its string resource rather than a literal label, and rowOf
        // climbs to the clickable row that holds the label.
        val approvals = rowOf(rows, screen.getString(R.string.notification_preferences_label_approval_notification))!!
        // The switch must be on before the tap, so its later off state can only come from the tap.
        assertTrue((approvals.findViewById<SwitchCompat>(R.id.settings_screen_option_layout_switch)).isChecked)
        approvals.performClick()
        // Polls the JSON that standIns.creator.data() returns until its notificationPreference
        // object has approval_workflow false, which shows the change reached the server and not
        // only the screen.
        assertNotNull(waitFor { standIns!!.creator.data().getJSONObject("notificationPreference").takeIf { !it.getBoolean("approval_workflow") } })
        // After the server has the change, the row's switch must show it as well.
        assertFalse(approvals.findViewById<SwitchCompat>(R.id.settings_screen_option_layout_switch).isChecked)
    }

    @Test
    fun aDefaultWorkspacePickedInSettingsIsKeptAndShown() {
        val (dashboard, settings) = signedInSettings("7406") {
            // A workspace that is not the default is appended to the copied data, so picking it is
            // a real change.
            it.getJSONArray("workspaces").put(JSONObject().put("id", "w-acme").put("name", "acme").put("isdefault", false))
        }
        val row = settings.findViewById<LinearLayout>(R.id.settings_screen_default_workspace_layout)
        row.performClick()
        // The row starts the chooser for a result. Its request intent, taken from the dashboard's
        // shadow, is used both to build the chooser and later to hand the result back.
        val request = shadowOf(dashboard).nextStartedActivityForResult.intent
        val chooser = Robolectric.buildActivity(SettingsActivity::class.java, request).setup().get()
        waitFor { rowOf(chooser.findViewById(R.id.workspace_list_recyclerview), "acme") }!!.performClick()
        chooser.findViewById<View>(R.id.doneActionLayout).performClick()
        // Polls until the chooser is finishing; takeIf turns false into null, so waitFor keeps
        // trying.
        assertNotNull(waitFor { chooser.isFinishing.takeIf { it } })
        // Activities built one by one are not linked, so the chooser's result code and data are
        // delivered to the dashboard by hand, against the original request.
        shadowOf(dashboard).receiveResult(request, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        // The row's sub-label must now show the picked workspace's name.
        assertEquals("acme", row.findViewById<TextView>(R.id.settings_screen_option_layout_sub_label_textview).text.toString())
        val workspaces = standIns!!.creator.data().getJSONArray("workspaces")
        // The appended workspace is the array's last element, and the server's copy must now mark
        // it as the default.
        assertTrue(workspaces.getJSONObject(workspaces.length() - 1).getBoolean("isdefault"))
    }

    @Test
    @Config(shadows = [PictureDecodingMediaStore::class])
    fun openUrlOpensTheReportALinkNames() {
        // The camera permission is granted before the sign-in, for the scanner that Open URL
        // brings up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (dashboard, settings) = signedInSettings("7407")
        // Ten taps on the Preference header show the developer options.
        repeat(10) { settings.findViewById<View>(R.id.settings_screen_header_preference_textview).performClick() }
        // The Open URL row is tapped once the header taps have made the developer options show.
        settings.findViewById<View>(R.id.setting_screen_open_url_layout).performClick()
        // On the scanner the user picks from the gallery a picture of a QR code holding the link.
        FormJourney().pickCodePictureOnScanner(dashboard, standIns!!.started(dashboard),
            MultiFormatWriter().encode("http://127.0.0.1:8099/jane/orders/#Report:All_Orders", BarcodeFormat.QR_CODE, 300, 300))
        // The report is built from the intent that the scanned link led the dashboard to start.
        val report = Robolectric.buildActivity(ReportActivity::class.java, standIns!!.started(dashboard)).setup().get()
        // Waits for a text taken from the data file's records, which shows the report loaded its
        // records and not just its frame.
        assertNotNull(waitFor { find(report.window.decorView, "Globex") })
    }

    @Test
    fun aboutRowOpensTheAboutSettingsScreen() {
        // The options screen is built directly, with LOAD_SCREEN asking for the settings screen
        // and no sign-in at all.
        val optionsIntent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val options = Robolectric.buildActivity(DashboardOptionsActivity::class.java, optionsIntent).setup().get()
        // Idling the main looper runs the pending work that puts the settings views in place
        // before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        options.findViewById<LinearLayout>(R.id.setting_screen_about_layout).performClick()
        // The click only records the started intent on the shadow, so its target class and
        // LOAD_SCREEN extra are checked before the test builds that activity itself.
        val started = shadowOf(options).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals("settings_about", started.getStringExtra("LOAD_SCREEN"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title is compared with the string resource rather than a literal.
        assertEquals(settings.getString(R.string.creatordashboard_settings_label_about),
            settings.findViewById<TextView>(R.id.actionBarTitle).text.toString())
        // The fragment placed in fragment_place decides what the screen shows, so its type is
        // checked.
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment_place) is AboutScreenFragment)
    }

    @Test
    fun offlineSetupRowOpensTheOfflineSetUp() {
        val optionsIntent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_SETTINGS)
        val options = Robolectric.buildActivity(DashboardOptionsActivity::class.java, optionsIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Follows the same steps as the About test, with the offline set-up row and its own
        // LOAD_SCREEN value.
        options.findViewById<LinearLayout>(R.id.settings_offline_setup_layout).performClick()
        val started = shadowOf(options).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)
        assertEquals("settings_offline_setup", started.getStringExtra("LOAD_SCREEN"))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.creatordashboard_settings_label_offlinesetup),
            settings.findViewById<TextView>(R.id.actionBarTitle).text.toString())
        // The offline set-up's first screen must be the fragment placed in fragment_place.
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.fragment_place) is OfflineSetupInitialFragment)
    }
}
