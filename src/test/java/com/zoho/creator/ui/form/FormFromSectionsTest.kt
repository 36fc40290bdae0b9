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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The form "Order" of the app "Orders", opened from the app's sections after signing in from the
 * launcher, filled and submitted against the app server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormFromSectionsTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = CreatorStandInServer(8099)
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

    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The screen [from] starts next, built from the intent the app gave, after checking it targets [type]. */
    private fun <A : Activity> next(from: Activity?, type: Class<A>): A {
        val app = RuntimeEnvironment.getApplication()
        val intent = waitFor { from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun views(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        if (view.visibility != View.VISIBLE) return into
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), into)
        return into
    }

    private fun textView(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.toString().trimEnd(' ', '*') == text }

    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in from the launcher, opens the app "Orders" and taps its form "Order". */
    private fun openOrderForm(): FormActivity {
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
        tap(waitFor { textView(appDashboard.window.decorView, "Order") }!!)
        return next(appDashboard, FormActivity::class.java)
    }

    /** The value box of the field [name] (field views carry their field's name as tag). */
    private fun valueBox(form: Activity, name: String): EditText =
        waitFor { form.window.decorView.findViewWithTag<View>(name)?.findViewById<EditText>(R.id.fieldValueEditText) }!!

    /** Presses the form button labelled [label] as a finger does (the button acts on the touch's end). */
    private fun press(form: Activity, label: String) {
        var button: View = waitFor { textView(form.window.decorView, label) }!!
        while (button.id != R.id.buttonSubmit) button = button.parent as View
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun heldRecords(form: String): JSONArray = creator.data().getJSONObject("records").getJSONArray(form)

    private fun heldRecord(form: String, field: String, value: String): JSONObject? {
        val records = heldRecords(form)
        return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.optString(field) == value }
    }

    @Test
    fun filledOrdersReachTheServerOneAfterTheOther() {
        val form = openOrderForm()
        for ((customer, quantity) in listOf("Wayne" to "5", "Stark" to "12")) {
            valueBox(form, "Customer").setText(customer)
            valueBox(form, "Quantity").setText(quantity)
            valueBox(form, "Email").setText("orders@$customer.example")
            press(form, "Submit")
            val held = waitFor { heldRecord("Order", "Customer", customer) }
            assertNotNull("no $customer among " + heldRecords("Order"), held)
            assertEquals(quantity, held!!.optString("Quantity"))
            assertEquals("orders@$customer.example", held.optString("Email"))
            // The form starts afresh for the next order.
            assertNotNull(waitFor { valueBox(form, "Customer").takeIf { it.text.isEmpty() } })
        }
    }

    /** The texts shown inside the field view of [name]. */
    private fun fieldTexts(form: Activity, name: String): List<String> =
        views(form.window.decorView.findViewWithTag(name)).filterIsInstance<TextView>()
            .filter { it !is EditText }.map { it.text.toString() }

    @Test
    fun entriesAreCheckedByTheFormAndRefusalsOfTheServerAreShown() {
        val form = openOrderForm()
        val held = heldRecords("Order").length()
        // A mandatory field left empty is answered before anything is sent.
        valueBox(form, "Quantity").setText("2")
        press(form, "Submit")
        assertNotNull(fieldTexts(form, "Customer").toString(),
            waitFor { fieldTexts(form, "Customer").takeIf { "Please enter a value for Customer" in it } })
        // A malformed email is answered by the field once the user moves on.
        valueBox(form, "Customer").setText("Umbrella")
        valueBox(form, "Email").requestFocus()
        valueBox(form, "Email").setText("not an email")
        valueBox(form, "Customer").requestFocus()
        press(form, "Submit")
        assertNotNull(fieldTexts(form, "Email").toString(),
            waitFor { fieldTexts(form, "Email").takeIf { "Enter a valid email" in it } })
        assertEquals(held, heldRecords("Order").length())
        // A customer the server already holds passes the form's checks and is refused by the server.
        valueBox(form, "Email").requestFocus()
        valueBox(form, "Email").setText("")
        valueBox(form, "Customer").requestFocus()
        valueBox(form, "Customer").setText("Acme")
        press(form, "Submit")
        assertNotNull(fieldTexts(form, "Customer").toString(),
            waitFor { fieldTexts(form, "Customer").takeIf { "Customer Acme already exists" in it } })
        assertEquals(held, heldRecords("Order").length())
    }
}
