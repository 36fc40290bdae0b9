package com.zoho.creator.app

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.standin.AppticsStandInServer
import com.zoho.creator.framework.standin.CreatorStandInServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A new user's way in, for the tests under the manifest's Application: the stand-ins (the app's
 * server, from [data] when given, sign-in for one account, the analytics service the app's settings name), the launcher's
 * sign-in, and the dashboard it opens.
 */
class LauncherSignIn(zuid: String, data: java.io.File? = null) {

    val creator = CreatorStandInServer(8099, data).apply { start() }
    val signIn: SignInServer = SignInServer("creator-mobile", "unused-secret",
        SignInServer.Account(zuid, "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
    val analytics: AppticsStandInServer = AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")

    init {
        val app = RuntimeEnvironment.getApplication()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The dashboard's lifecycle, for the user's return to it from the screens it opened. */
    var dashboardController: ActivityController<ZohoCreatorDashBoardActivity>? = null

    fun stop() {
        signIn.stop()
        creator.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** Signs in from the launcher and opens the dashboard the splash starts, with its app list shown. */
    fun toDashboard(): ZohoCreatorDashBoardActivity {
        val app = RuntimeEnvironment.getApplication()
        val splashScreen = Robolectric.buildActivity(SplashScreen::class.java).setup()
        val splash = splashScreen.get()
        splash.findViewById<View>(R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val next = waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }!!
        assertEquals(ZohoCreatorDashBoardActivity::class.java.name, next.component!!.className)
        // The splash finishes as it opens the dashboard.
        if (splash.isFinishing) splashScreen.pause().stop().destroy()
        dashboardController = Robolectric.buildActivity(ZohoCreatorDashBoardActivity::class.java, next).setup()
        val dashboard = dashboardController!!.get()
        waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        return dashboard
    }

    /** The consent question the dashboard asks after the first sign-in, answered with one of its buttons. */
    fun answerConsent(button: Int) {
        val question = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        assertEquals(RuntimeEnvironment.getApplication().getString(com.zoho.apptics.core.R.string.apptics_user_permission_title),
            question.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        question.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen an activity started last. */
    fun started(from: Activity): Intent = waitFor { shadowOf(from).nextStartedActivity }!!

    companion object {
        fun <T> waitFor(check: () -> T?): T? {
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                check()?.let { return it }
                Thread.sleep(25)
            }
            return null
        }
    }
}
