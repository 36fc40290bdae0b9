package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.standin.CreatorStandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * A user's way to an app's form, for the form tests: the sign-in and app server stand-ins, signing
 * in from the launcher, opening the app "Orders" and tapping a form in its sections, and the
 * taps and looks a user makes on the form's screens. Each screen is built from the intent the
 * app started, after checking that intent targets the expected screen.
 */
class FormJourney {

    lateinit var signIn: SignInServer
    lateinit var creator: CreatorStandInServer

    /** Starts the stand-ins; the app server holds [data] (its data file's shape) or its built-in example. */
    fun start(data: File? = null) {
        val app = RuntimeEnvironment.getApplication()
        creator = CreatorStandInServer(8099, data)
        creator.start()
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    fun stop() {
        signIn.stop()
        creator.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value. */
    fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The screen [from] starts next, built from the intent the app gave, after checking it targets [type]. */
    fun <A : Activity> next(from: Activity?, type: Class<A>): A {
        val app = RuntimeEnvironment.getApplication()
        val intent = waitFor { from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun views(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        if (view.visibility != View.VISIBLE) return into
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), into)
        return into
    }

    fun dump(v: View, d: String = ""): String = d + v.javaClass.simpleName + "/" + v.visibility + (if (v is TextView) "=" + v.text else "") + "\n" +
        (if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it), "$d ") } else "")

    /** A shown label (not a value box) reading [text], a mandatory mark aside. */
    fun textView(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.toString().trimEnd(' ', '*') == text }

    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls each list on screen on by half its height (back to its top from its end), as the user does looking for a row. */
    private fun scrollOn(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView) {
            if (view.canScrollVertically(1)) view.scrollBy(0, view.height / 2) else view.scrollToPosition(0)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollOn(view.getChildAt(i))
    }

    /** Signs in from the launcher, opens the app "Orders" and taps the form [formName] in its sections. */
    fun openForm(formName: String): FormActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val dashboard = next(splash, ZohoCreatorDashBoardActivity::class.java)
        val grid = waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = next(dashboard, ApplicationSplashScreen::class.java)
        val appDashboard = next(appSplash, ApplicationDashboardActivityKt::class.java)
        tap(waitFor { textView(appDashboard.window.decorView, formName) ?: null.also { scrollOn(appDashboard.window.decorView) } }!!)
        return next(appDashboard, FormActivity::class.java)
    }

    /** The field view of [name] (field views carry their field's name as tag). */
    fun field(form: Activity, name: String): View = waitFor { form.window.decorView.findViewWithTag<View>(name) }!!

    /** The value box of the field [name]. */
    fun valueBox(form: Activity, name: String): EditText =
        waitFor { form.window.decorView.findViewWithTag<View>(name)?.findViewById<EditText>(R.id.fieldValueEditText) }!!

    /** The texts shown inside the field view of [name]. */
    fun fieldTexts(form: Activity, name: String): List<String> =
        views(field(form, name)).filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }

    /** The form button (not a toolbar item) whose label reads [label]. */
    private fun formButton(form: Activity, label: String): View? =
        views(form.window.decorView).filterIsInstance<TextView>().filter { it !is EditText && it.text.toString().trimEnd(' ', '*') == label }
            .firstNotNullOfOrNull { var v: View? = it; while (v != null && v.id != R.id.buttonSubmit) v = v.parent as? View; v }

    /** Presses the form button labelled [label] as a finger does (the button acts on the touch's end). */
    fun press(form: Activity, label: String) {
        val button: View = waitFor { formButton(form, label) } ?: throw AssertionError("no $label among\n" + dump(form.window.decorView))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun heldRecords(form: String): JSONArray = creator.data().getJSONObject("records").optJSONArray(form) ?: JSONArray()

    fun heldRecord(form: String, field: String, value: String): JSONObject? {
        val records = heldRecords(form)
        return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.optString(field) == value }
    }

    /** The compose nodes of [activity]'s screen, descendants' texts merged into the clickable ones. */
    fun composeNodes(activity: Activity): List<SemanticsNode> = composeNodes(activity.window.decorView)

    /**
     * The compose nodes under [root]. Compose measures and places what changed when its view draws, which a
     * window under Robolectric does not: each composition is asked for that pending measure and layout first.
     */
    fun composeNodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
}
