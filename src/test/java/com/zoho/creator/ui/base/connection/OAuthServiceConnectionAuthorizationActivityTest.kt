/*
 * Checks that the connection sign-in activity loads the authorization URL given in its intent.
 * Without that extra, the activity must finish at once with its default result code. Each test
 * builds the intent with extras under the keys the activity reads, then drives the activity
 * through setup. The checks therefore see the activity's state just after it is created and
 * resumed.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import com.zoho.creator.ui.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A connection's third-party sign-in page, opened as the auth-params sheet opens it: the page the
 * server built loads in the screen's WebView; without it the screen closes at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OAuthServiceConnectionAuthorizationActivityTest {

    /**
     * A made-up sign-in address. The test only compares it with what the WebView was last asked to
     * load.
     */
    private val authUrl = "https://accounts.example.com/oauth/v2/auth?client_id=abc&scope=mail"

    @Test
    fun authorisationPageLoads() {
        // The extras use these exact keys. The URL is wrapped in an
        // OAuthConnectionAuthorizationTask, which goes inside OAuthAuthorizationTaskInfo together
        // with a service label.
        val intent = Intent(RuntimeEnvironment.getApplication(), OAuthServiceConnectionAuthorizationActivity::class.java)
            .putExtra("ZC_APPLICATION", ZCApplication("jane", "Orders", "orders"))
            .putExtra("OAUTH_URL_INFO_FOR_CONNECTION", OAuthAuthorizationTaskInfo(OAuthConnectionAuthorizationTask(authUrl), "Mail"))

        val activity = Robolectric.buildActivity(OAuthServiceConnectionAuthorizationActivity::class.java, intent).setup().get()

        // The shadow WebView records loadUrl calls, so this shows the URL was handed to the
        // WebView, not that a page was fetched.
        assertEquals(authUrl, shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun withoutThePageTheScreenCloses() {
        // Only the application extra is given, so the activity has no URL to load.
        val intent = Intent(RuntimeEnvironment.getApplication(), OAuthServiceConnectionAuthorizationActivity::class.java)
            .putExtra("ZC_APPLICATION", ZCApplication("jane", "Orders", "orders"))

        val activity = Robolectric.buildActivity(OAuthServiceConnectionAuthorizationActivity::class.java, intent).setup().get()

        // isFinishing is true once finish has been called during setup.
        assertTrue(activity.isFinishing)
        // The result code must be the class's DEFAULT_RESULT_CODE when the screen closes without a
        // page.
        assertEquals(OAuthServiceConnectionAuthorizationActivity.DEFAULT_RESULT_CODE, shadowOf(activity).resultCode)
    }
}
