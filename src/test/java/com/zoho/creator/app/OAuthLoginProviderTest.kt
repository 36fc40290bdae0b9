package com.zoho.creator.app

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.AccountsHandler
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.DBHelper
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.creator.ui.base.AsyncProperties
import kotlinx.coroutines.runBlocking
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AccessTokenResponse
import unnamed.FormUtils
import unnamed.LoginSession
import unnamed.ResourceLoadListener2
import unnamed.SignInFailure
import java.time.Duration

/**
 * The app's sign-in provider against the sign-in stand-in, started as the splash starts it
 * (provider.startLogin with the splash's ResourceLoadListener2): the browser step is answered with
 * the stand-in's redirect, handed back through HandleRedirectActivity; a refused sign-in comes back
 * through the SDK's access_denied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OAuthLoginProviderTest {

    private lateinit var server: SignInServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        IAMOAuth2SDKImpl.reset()
        reset(DBHelper::class.java)
        reset(AccountsHandler::class.java)
        app = RuntimeEnvironment.getApplication()
        // What the app's start-up does before the splash: the UI helper the signed-in splash checks for.
        ZCBaseUtil.applicationContext = app
        ZCBaseDelegate.register(UIProjectHelper::class.java, ProjectHelperImpl())
        server = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        // The SDK reaches the stand-in through its accounts-server setting.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", server.url(), REDIRECT,
            "ZohoCreator.meta.ALL", false)
        FormUtils.selectProvider(1)
        LoginSession.currentInstance = null
    }

    @After
    fun tearDown() {
        server.stop()
        // A signed-in SDK would make a later test's app start-up read the user from the server.
        IAMOAuth2SDKImpl.reset()
        reset(DBHelper::class.java)
        reset(AccountsHandler::class.java)
    }

    /** The SDK's stored singletons (their reset is package-private). */
    private fun reset(type: Class<*>) {
        val reset = type.getDeclaredMethod("reset")
        reset.isAccessible = true
        reset.invoke(null)
    }

    /** Starts the sign-in from the splash and answers the browser step with the stand-in's redirect. */
    private fun signIn(): SplashScreen {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val viewModel = splash.splashViewModel
        FormUtils.getProvider().startLogin(splash, ResourceLoadListener2(viewModel, AsyncProperties(viewModel)), null)
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val redirect = SignInServer.browse(browser.dataString, REDIRECT)
        Robolectric.buildActivity(HandleRedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        for (i in 0 until 200) {
            if (LoginSession.currentInstance != null || viewModel.errorState.value != null) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return splash
    }

    @Test
    fun signsTheUserInAndHoldsATokenForIt() {
        signIn()
        assertTrue(OAuthLoginProvider.isUserSignedIn(app))
        val sdk = IAMOAuth2SDK.getInstance(app)
        assertEquals("ann@example.com", sdk.currentUser.email)
        // The splash's listener heard the success: the provider's session holds the user.
        assertEquals(arrayListOf("ann@example.com"), LoginSession.currentInstance.nameList)
        val result = runBlocking { OAuthLoginProvider.fetchToken(app) } as AccessTokenResponse
        assertEquals(sdk.getTokenFromBG(sdk.currentUser).token, result.token)
        assertEquals("Zoho-oauthtoken " + result.token, result.headers?.get("Authorization"))
    }

    @Test
    fun aRefusedSignInTakesTheSdksErrorPath() {
        server.userApproves = false
        val splash = signIn()
        assertEquals(SignInFailure.ACCESS_DENIED, splash.splashViewModel.errorState.value)
        assertEquals("access_denied", SignInFailure.ACCESS_DENIED.errorCode)
        assertFalse(OAuthLoginProvider.isUserSignedIn(app))
    }

    private companion object {
        const val REDIRECT = "creatorapp://"
    }
}
