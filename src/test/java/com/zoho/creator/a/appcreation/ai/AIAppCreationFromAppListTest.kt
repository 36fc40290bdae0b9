package com.zoho.creator.a.appcreation.ai

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.standin.CreatorStandInServer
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
 * An application made from a description, as the user makes it: signed in from the launcher, the app
 * list's "create with AI" action, the description typed and sent, the use cases the app server's
 * stand-in proposes for it, the app created and opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AIAppCreationFromAppListTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = standInOnTheAppsPort()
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

    /** The app server's stand-in, from its data file, on the port res/raw/zc names, once no other run holds that port. */
    private fun standInOnTheAppsPort(): CreatorStandInServer {
        repeat(600) {
            try {
                return CreatorStandInServer(8099, java.io.File("stubs/server/creator-standin-data.json"))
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
        AppStartTestState.forgetEarlierStarts()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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

    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> semantics(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose node on [activity]'s screen that shows [text] (or is described by it) and takes clicks. */
    private fun clickable(activity: Activity, text: String): SemanticsNode? = semantics(activity.window.decorView).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text))
    }

    private fun tap(activity: Activity, text: String) {
        val node = waitFor { clickable(activity, text) }
        assertNotNull("$text on ${texts(activity.window.decorView)}", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in from the launcher and returns the app list. */
    private fun signInToTheAppList(): ZohoCreatorDashBoardActivity {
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
        waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        return dashboard
    }

    @Test
    fun describedAppIsCreatedAndOpens() {
        val appList = signInToTheAppList()
        tap(appList, appList.getString(com.zoho.creator.app.R.string.creatordashboard_label_createappusingzia))
        val creation = next(appList, AIAppCreationActivity::class.java)

        val field = waitFor { semantics(creation.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }!!
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Take orders, ship parcels and bill customers"))
        tap(creation, creation.getString(R.string.ui_label_next))

        val proposed = waitFor { texts(creation.window.decorView).takeIf { it.containsAll(listOf("Take orders", "Ship parcels", "Bill customers")) } }
        assertNotNull(texts(creation.window.decorView).toString(), proposed)
        tap(creation, creation.getString(R.string.ai_app_creation_create_app_label))
        tap(creation, creation.getString(R.string.ai_app_creation_open_app_button_text))

        val appSplash = next(creation, ApplicationSplashScreen::class.java)
        val appDashboard = next(appSplash, ApplicationDashboardActivityKt::class.java)
        val shown = waitFor { texts(appDashboard.window.decorView).takeIf { it.contains("Ship parcels") } }
        assertNotNull(texts(appDashboard.window.decorView).toString(), shown)
    }
}
