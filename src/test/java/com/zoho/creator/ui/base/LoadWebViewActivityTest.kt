/*
 * Registers a stub project helper before each test, then builds LoadWebViewActivity through
 * Robolectric from an intent carrying the URL under URL_STRING and reads the shadow WebView's last
 * loaded URL. One test follows a link from ZCBaseUtil.openUrlFallback to the started intent,
 * another checks the scheme rules, and the last answers a page's geolocation prompt after location
 * permissions are granted.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.app.Application
import android.Manifest
import android.content.Intent
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenTarget

/**
 * The in-app browser: an https link the app cannot handle itself opens in LoadWebViewActivity,
 * which loads it; links are forced onto https and other schemes load a blank page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LoadWebViewActivityTest {

    @Before
    fun registerProjectHelper() {
        // The app registers its project helper at start; here it only answers the toolbar's
        // layout questions with defaults.
        val helper = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UIProjectHelper::class.java)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        } as UIProjectHelper
        // This runs before each test, so the helper is in place before any activity is built.
        ZCBaseDelegate.register(UIProjectHelper::class.java, helper)
    }

    private fun loadedUrl(url: String): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoadWebViewActivity::class.java)
            .putExtra("URL_STRING", url)
        // setup() takes the activity through create, start and resume, so the URL has been loaded
        // by the time it returns.
        val activity = Robolectric.buildActivity(LoadWebViewActivity::class.java, intent).setup().get()
        return shadowOf(activity.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    @Test
    fun httpsLinkOpensInTheBrowserScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        ZCBaseUtil.openUrlFallback(host, -1, OpenTarget.NEW_WINDOW, null, "https://example.com/orders")

        // This is the intent the host started; it is null if nothing was started, and the next
        // line then throws.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(LoadWebViewActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(LoadWebViewActivity::class.java, started).setup().get()
        assertEquals("https://example.com/orders", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun onlyWebSchemesLoadAndHttpIsUpgraded() {
        assertEquals("https://example.com/a", loadedUrl("http://example.com/a"))
        // A file link is not loaded; the view is left on about:blank.
        assertEquals("about:blank", loadedUrl("file:///data/secret.txt"))
    }

    @Test
    fun pageGeolocationPromptIsAllowedOnceLocationPermissionIsHeld() {
        // The permissions are granted before the activity is built, so it sees them from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoadWebViewActivity::class.java)
            .putExtra("URL_STRING", "https://example.com/map")
        val activity = Robolectric.buildActivity(LoadWebViewActivity::class.java, intent).setup().get()
        val answers = ArrayList<String>()

        // Calls the activity's chrome client directly, standing in for the page asking for
        // location.
        shadowOf(activity.webView).webChromeClient.onGeolocationPermissionsShowPrompt("https://example.com",
            GeolocationPermissions.Callback { origin, allow, retain -> answers.add("$origin $allow $retain") })

        assertEquals(listOf("https://example.com true false"), answers)
        assertTrue(activity.locationPermissionGranted)
    }
}
