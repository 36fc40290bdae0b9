/*
 * Runs the whole AI app creation journey through FormJourney, which starts against the stub data
 * file before each test and stops after it. The test signs in from the splash screen and opens the
 * creation screen from the app list. It fills and taps Compose nodes found through their semantics
 * and follows each next activity with journey.next. It ends by delivering the creation result to
 * the app list, checking that the grid grew by one, and submitting a record in a form of the new
 * app.
 */
package com.zoho.creator.a.appcreation.ai

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.GridView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.creator.a.R
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormJourney
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * An application made from a description, as the user starts it: signed in from the launcher, the
 * app list's "create with AI" action, the description typed and sent; the use cases the app server's
 * stand-in proposes for it are listed, the app is created from them, the completed screen opens it
 * with a form for each use case, and the app list, told of it, lists it beside the app it had; a form of it
 * takes a record.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AIAppCreationFromAppListTest {

    private val journey = FormJourney()

    @Before
    fun start() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stop() = journey.stop()

    /**
     * Collects the texts of every Compose node on the screen; they are used both for matching and
     * for printing in failure messages.
     */
    private fun texts(activity: Activity): List<String> = journey.composeNodes(activity).flatMap { journey.composeTexts(it) }

    /** The Compose node showing [text] (or described by it) that takes clicks. */
    private fun clickable(activity: Activity, text: String): SemanticsNode? = journey.composeNodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (journey.composeTexts(node).contains(text) || node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text))
    }

    /**
     * Fails with the screen's texts when no clickable node shows up. Otherwise it invokes the
     * node's click action directly rather than sending a touch, then idles the main looper so the
     * click's effects run before the next step.
     */
    private fun tap(activity: Activity, text: String) {
        val node = journey.waitFor { clickable(activity, text) }
        assertNotNull("$text on ${texts(activity)}", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signInToTheAppList(): ZohoCreatorDashBoardActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        // The sign-in intent may go to ChromeTabActivity first. In that case that activity is set
        // up and the looper runs for 600 ms, and the activity started next replaces the browser
        // intent.
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        Robolectric.buildActivity(HandleRedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(SignInServer.browse(browser.dataString, "creatorapp://")))).create()
        val dashboard = journey.next(splash, ZohoCreatorDashBoardActivity::class.java)
        // The !! fails the test if the app grid never gets a row, so the dashboard is returned
        // only once its app list has loaded.
        journey.waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        return dashboard
    }

    @Test
    fun describedAppIsCreatedFromItsUseCasesAndOpensWithFormsThatTakeRecords() {
        val appList = signInToTheAppList()
        tap(appList, appList.getString(com.zoho.creator.app.R.string.creatordashboard_label_createappusingzia))
        val creation = journey.next(appList, AIAppCreationActivity::class.java)
        // The description field is taken to be the first node that accepts SetText.
        val field = journey.waitFor { journey.composeNodes(creation).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        assertNotNull(texts(creation).toString(), field)
        // The text is set through the semantics action before Next is tapped.
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Take orders, ship parcels and bill customers"))
        tap(creation, creation.getString(R.string.ui_label_next))
        // Waits until all three proposed use case titles are shown. On failure, the message lists
        // each node's bounds beside its texts.
        val proposed = journey.waitFor { texts(creation).takeIf { it.containsAll(listOf("Take orders", "Ship parcels", "Bill customers")) } }
        assertNotNull(texts(creation).toString() + "\n" + journey.composeNodes(creation).joinToString("\n") { "${it.boundsInRoot} ${journey.composeTexts(it)}" }, proposed)
        tap(creation, creation.getString(R.string.ai_app_creation_create_app_label))
        tap(creation, creation.getString(R.string.ai_app_creation_open_app_button_text))
        // By this point the creation screen has set RESULT_OK, the code later handed to the app
        // list.
        assertEquals(Activity.RESULT_OK, shadowOf(creation).resultCode)
        val appSplash = journey.next(creation, ApplicationSplashScreen::class.java)
        val created = journey.next(appSplash, ApplicationDashboardActivityKt::class.java)
        // The created app's dashboard must show one entry per use case title; on failure the whole
        // view tree is dumped.
        val forms = journey.waitFor { journey.views(created.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
            .takeIf { it.containsAll(listOf("Take orders", "Ship parcels", "Bill customers")) } }
        assertNotNull(journey.dump(created.window.decorView), forms)
        val grid = appList.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)
        // The count is read before the result is delivered, so the wait below needs exactly one
        // more app, for instance 1 before and 2 after.
        val appsBefore = grid.adapter.count
        shadowOf(appList).receiveResult(creation.intent, shadowOf(creation).resultCode, null)
        assertNotNull(journey.waitFor { grid.adapter.takeIf { it.count == appsBefore + 1 } })
        // The created app's form takes what is typed and submits it.
        journey.tap(journey.textView(created.window.decorView, "Take orders")!!)
        val form = journey.next(created, FormActivity::class.java)
        journey.valueBox(form, "Name").setText("Drill press")
        journey.press(form, "Submit")
        // The record is looked up under the link name "Take_orders" for the form titled "Take
        // orders", and on failure every held record of that form is printed.
        assertNotNull(journey.heldRecords("Take_orders").toString(), journey.waitFor { journey.heldRecord("Take_orders", "Name", "Drill press") })
    }
}
