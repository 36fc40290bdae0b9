/*
 * The tests drive the launcher sign-in through a LauncherSignIn per test and check what its
 * `analytics` recorder received once the consent question is answered. Each test gets its
 * LauncherSignIn from signedIn, which keeps it in standIns so the @After method can clear the
 * seeded update offer and stop it. Polling goes through LauncherSignIn.waitFor. Checks that read
 * analytics traffic call Apptics.flush inside the poll, so pending events are pushed out before
 * each look.
 */
package com.zoho.creator.app

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.common.Apptics
import com.zoho.creator.a.FeedbackActivity
import com.zoho.creator.app.LauncherSignIn.Companion.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * What a new user meets after signing in from the launcher: the analytics consent question (its
 * answer is what reaches the analytics stand-in), the update prompt when the stand-in offers a
 * newer version, and the feedback report sent from Settings > Feedback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AnalyticsFromSignInTest {

    /**
     * Holds the last LauncherSignIn for stopStandIns; it stays null if a test fails before
     * signedIn, hence the safe calls there.
     */
    private var standIns: LauncherSignIn? = null

    @After
    fun stopStandIns() {
        // Drops the "appupdate" offer that only the update test puts into moduleUpdates; the safe
        // calls make this a no-op when nothing was signed in.
        standIns?.analytics?.moduleUpdates?.remove("appupdate")
        standIns?.stop()
    }

    companion object {
        /**
         * Runs once before any test, so statics left by earlier test classes do not shape this
         * class's first app start.
         */
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * The zuid given here, such as "7101", is what the registration check later looks for in the
     * request payload.
     */
    private fun signedIn(zuid: String) = LauncherSignIn(zuid).also { standIns = it }

    /**
     * Returns the latest device/updateconsent request only if its devicestatus equals status. An
     * earlier matching request followed by a different one does not count. On timeout the result
     * is null, which assertNotNull reports as a failure.
     */
    private fun consentSent(standIn: LauncherSignIn, status: String) = waitFor {
        Apptics.flush()
        standIn.analytics.receivedOf("device/updateconsent").lastOrNull()?.takeIf { it.query["devicestatus"] == status }
    }

    @Test
    fun consentAfterFirstSignInSendsTheUserWhenAllowed() {
        val standIn = signedIn("7101")
        standIn.toDashboard()
        // Allowing tracking is expected to produce a user/register request whose payload contains
        // this user's zuid.
        standIn.answerConsent(DialogInterface.BUTTON_POSITIVE)
        assertNotNull(waitFor { standIn.analytics.receivedOf("user/register").firstOrNull { it.payload.toString().contains("7101") } })
    }

    @Test
    fun dontTrackReachesTheServiceAsNoTracking() {
        val standIn = signedIn("7102")
        standIn.toDashboard()
        // The neutral button (don't track) must come through as devicestatus "-1".
        standIn.answerConsent(DialogInterface.BUTTON_NEUTRAL)
        assertNotNull(consentSent(standIn, "-1"))
    }

    @Test
    fun shareAnonymouslyReachesTheServiceAsAnonymous() {
        val standIn = signedIn("7105")
        standIn.toDashboard()
        standIn.answerConsent(DialogInterface.BUTTON_NEGATIVE)
        // The device's last reported state (at its registration or a later consent update): 4, usage and crashes anonymous.
        assertNotNull(waitFor {
            Apptics.flush()
            standIn.analytics.received.lastOrNull { it.kind == "device/add" || it.kind == "device/updateconsent" }?.takeIf { it.query["devicestatus"] == "4" }
        })
    }

    @Test
    fun updatePromptShowsWhenTheServiceOffersANewerVersion() {
        val standIn = signedIn("7103")
        // The offer is seeded before toDashboard so the app's first update check already sees it;
        // its popup title "Version 5.6.0" is the text the prompt is later searched for.
        standIn.analytics.moduleUpdates.put("appupdate", JSONObject().put("hasupdate", true).put("updateid", "upd-5.6")
            .put("latestversion", "5.6.0").put("option", "1")
            .put("popupinfo", JSONObject().put("title", "Version 5.6.0").put("description", "Faster reports")
                .put("remindmelater", "Later").put("updatenow", "Update").put("ignore", "Never"))
            .put("updatedetails", JSONObject().put("reminder", "1").put("toforce", 0).put("popuptype", 1)))
        val dashboard = standIn.toDashboard()
        standIn.answerConsent(DialogInterface.BUTTON_POSITIVE)
        // Waits until the dashboard has taken the offer in; the prompt is only looked for after
        // the Settings-and-back round trip below.
        assertNotNull(waitFor { dashboard.updateInfo })
        // The user looks at Settings and comes back to the applications.
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        // Runs the posted work of the tab switch before switching back.
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Applications_Layout).performClick()
        // The safe cast yields null until a DialogFragment tagged "appupdatealert" exists, so
        // waitFor keeps polling.
        val prompt = waitFor { dashboard.supportFragmentManager.findFragmentByTag("appupdatealert") as? DialogFragment }
        assertNotNull(prompt)
        val texts = ArrayList<String>()
        // Depth-first walk that adds every TextView's text, hidden or not, to texts.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        // The dialog's window may not exist right after the fragment is added, so its decor view
        // is polled too.
        collect(waitFor { prompt!!.dialog?.window?.decorView }!!)
        assertTrue(texts.toString(), texts.contains("Version 5.6.0"))
    }

    @Test
    fun feedbackFromSettingsCarriesTheServiceAndVersionAndCloses() {
        val standIn = signedIn("7104")
        val dashboard = standIn.toDashboard()
        standIn.answerConsent(DialogInterface.BUTTON_POSITIVE)
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        // The Settings screen's feedback row appears only after the tab switch has run, so it is
        // polled.
        val row = waitFor { dashboard.findViewById<LinearLayout>(R.id.setting_screen_feedback_layout) }!!
        row.performClick()
        val started = standIn.started(dashboard)
        assertEquals(FeedbackActivity::class.java.name, started.component!!.className)
        // Builds FeedbackActivity from the very intent the row started, so whatever extras it
        // carries reach the screen.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        feedback.findViewById<EditText>(R.id.title_edittext).setText("Slow list")
        feedback.findViewById<EditText>(R.id.message_edittext).setText("Takes ten seconds")
        shadowOf(feedback).clickMenuItem(R.id.action_done)

        // Matching on the title text keeps any other feedback/add request from satisfying the
        // check.
        val sent = waitFor { standIn.analytics.receivedOf("feedback/add").firstOrNull { it.payload.toString().contains("Slow list") } }
        assertNotNull(sent)
        val report = sent!!.payload.toString()
        assertTrue(report, report.contains("Service: AppCreator"))
        assertTrue(report, report.contains("App version: 5.5.0"))
        // The expected text is read from resources, so the comparison follows whatever locale the
        // strings resolve to.
        val thanks = feedback.getString(R.string.feedback_thankyoumessage)
        assertNotNull(waitFor {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewLoadingProgressBar)?.takeIf { it.text.toString() == thanks }
        })
        // takeIf turns false into null, so the poll continues until the activity is finishing.
        assertNotNull(waitFor { feedback.isFinishing.takeIf { it } })
    }
}
