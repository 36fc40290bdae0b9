/*
 * Walks the user's path to ChatAgentActivity under Robolectric through FormJourney, which starts
 * the server from the seed data before each test and stops it after. openChat signs in from the
 * splash screen through the browser step and the redirect. It then opens the first app in the
 * dashboard grid, follows its splash to the app dashboard, taps Assistant and returns the chat
 * activity. ask types into the first Compose node that accepts SetText, clicks the first node
 * whose text contains ">", and waits for the answer. The single test asks a question, adds a
 * record through its preview's Submit, asks again, then opens the history sheet.
 */
package com.zoho.creator.chatagent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ui.form.FormJourney
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The chat agent as the user reaches it: signed in from the launcher, the app "Orders" opened and
 * its "Assistant" tapped in the sections; a question typed and sent is answered by the app server's
 * stand-in from its records, and the history lists the conversations the stand-in holds; a record asked to be
 * added is previewed with its fields and, submitted, added to the records the agent answers from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatAgentFromSectionsTest {

    /**
     * One journey per test instance. It holds the server and the helpers used here for waiting,
     * tapping, following started activities and reading Compose nodes.
     */
    private val journey = FormJourney()

    @Before
    fun start() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stop() = journey.stop()

    private fun openChat(): ChatAgentActivity {
        val app = RuntimeEnvironment.getApplication()
        // Sign-in begins at the splash button; what it starts is read from the application's
        // started-activity queue.
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        // The accounts library may first open ChromeTabActivity. When it does, that activity runs
        // for 600 ms of looper time, and the next started intent is taken as the sign-in page.
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        Robolectric.buildActivity(HandleRedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(SignInServer.browse(browser.dataString, "creatorapp://")))).create()
        val dashboard = journey.next(splash, ZohoCreatorDashBoardActivity::class.java)
        // The grid has entries only once the app list has loaded; !! makes a timeout fail here.
        val grid = journey.waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        // getView builds the first grid entry and clicks it, as a tap on the first app would.
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = journey.next(dashboard, ApplicationSplashScreen::class.java)
        val appDashboard = journey.next(appSplash, ApplicationDashboardActivityKt::class.java)
        // waitFor returns null on timeout, so !! turns a missing Assistant entry into a failure at
        // this point.
        journey.tap(journey.waitFor { journey.textView(appDashboard.window.decorView, "Assistant") }!!)
        return journey.next(appDashboard, ChatAgentActivity::class.java)
    }

    /**
     * Returns the first semantics node of the activity's Compose content that matches, or null.
     */
    private fun node(activity: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        journey.composeNodes(activity).firstOrNull(match)

    private fun shows(activity: Activity, text: String): SemanticsNode? =
        node(activity) { n -> journey.composeTexts(n).any { it.contains(text) } }

    private fun ask(chat: Activity, question: String, answer: String): SemanticsNode? {
        // The input is the first node that accepts SetText; invoking that action replaces its text
        // with the question.
        val input = journey.waitFor { node(chat) { it.config.getOrNull(SemanticsActions.SetText) != null } }!!
        input.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(question))
        // The send control is found as the first node whose text contains ">", then clicked
        // through its OnClick action.
        journey.waitFor { shows(chat, ">") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Returns the node showing the answer, or null on timeout, so the caller's assertion can
        // print what was on screen.
        return journey.waitFor { shows(chat, answer) }
    }

    private fun texts(root: View): List<String> = journey.composeNodes(root).flatMap { journey.composeTexts(it) }

    @Test
    fun questionIsAnsweredAnAddedRecordPreviewedAndSubmittedAndTheHistoryListsIt() {
        val chat = openChat()
        // The expected answer names the two seed Order records whose Status is Open.
        val answer = ask(chat, "Which orders are open?", "2 Order records with Status Open: Acme, Initech.")
        assertNotNull(journey.composeNodes(chat).flatMap { journey.composeTexts(it) }.toString(), answer)
        // Asking to add a record first shows a preview of its fields; nothing is counted as added
        // until Submit.
        val preview = ask(chat, "Add an Order with Customer Hooli and Quantity 2 and Status Open", "Customer: Hooli")
        assertNotNull(texts(chat.window.decorView).toString(), preview)
        assertNotNull(shows(chat, "Quantity: 2"))
        // Waits until Submit exists and has a click action, then clicks it.
        journey.waitFor { shows(chat, "Submit")?.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull(texts(chat.window.decorView).toString(), journey.waitFor { shows(chat, "Order record added: Hooli.") })
        // The count rises from 2 to 3 with Hooli listed, so answers come from the records as they
        // stand after the add.
        assertNotNull(texts(chat.window.decorView).toString(),
            ask(chat, "Which orders are open?", "3 Order records with Status Open: Acme, Initech, Hooli."))
        // The history control is found by the bottom sheet's title text. The sheet opens as a
        // dialog, whose window is then searched for the earlier question.
        journey.waitFor { shows(chat, chat.getString(R.string.chat_agent_history_bottom_sheet_title)) }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val listed = journey.waitFor { texts(sheet).takeIf { it.contains("Which orders are open?") } }
        assertNotNull(texts(sheet).toString(), listed)
    }
}
