/*
 * Checks two of SplashScreen's sign-in dialogs on a plain Application. setUp gives the UI base its
 * context and helper, initialises the sign-in SDK and gives the active network internet
 * capability, all before each test builds its splash. One test taps the China sign-in and measures
 * the privacy dialog's views. The other sets the splash view model's error state and reads the
 * failure dialog's texts from its Compose semantics tree, through composeTexts, findRoot and
 * collect.
 */
package com.zoho.creator.app

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.SignInFailure

/**
 * The dialogs of the launcher's sign-in: the China sign-in's privacy policy fills its dialog above
 * Disagree and Agree, and a failed sign-in's dialog shows its title, message and the failure's details
 * above its buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SignInDialogsTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start (skipped here) hands the UI base its application context and helper.
        ZCBaseUtil.applicationContext = app
        ZCBaseDelegate.register(UIProjectHelper::class.java, ProjectHelperImpl())
        // The SDK is initialised before any SplashScreen is built, since both tests build one
        // right after setUp.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", "http://127.0.0.1:9", "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        // A fresh NetworkCapabilities with the internet capability is attached to the active
        // network, so the connectivity service reports it as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @Test
    fun chinaSignInShowsThePrivacyPolicyAboveItsButtons() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(R.id.splash_sign_in_china_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        val page = dialog.findViewById<WebView>(R.id.privacy_alert_dialog_webview)
        val loading = dialog.findViewById<View>(R.id.relativelayout_progressbar)
        val buttons = dialog.findViewById<View>(R.id.privacy_alert_dialog_button_layout)
        assertEquals(CreatorOfflineManager.getPrivacyPolicyUrl(), shadowOf(page).lastLoadedUrl)
        // The page's place (shown loading until the page has loaded) takes the dialog's room down
        // to the buttons, not just the height of its progress.
        assertEquals(View.VISIBLE, loading.visibility)
        // The loading area's bottom edge must equal the button row's top edge: the page fills
        // right down to the buttons, with no gap between.
        assertEquals(buttons.top, loading.bottom)
        // Example: a button row 48 pixels high needs a page area taller than 144 pixels.
        assertTrue("page ${loading.height}px, buttons ${buttons.height}px", loading.height > 3 * buttons.height)
    }

    @Test
    fun aFailedSignInShowsItsTitleMessageAndDetails() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The failure is pushed into the view model's error state directly rather than through a
        // real sign-in, and idling the looper lets the dialog it triggers be shown.
        splash.splashViewModel.errorState.value = SignInFailure.ACCESS_DENIED
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog's content is drawn with Compose, so its texts are read from semantics nodes
        // rather than from TextViews.
        val texts = composeTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            splash.getString(R.string.loginscreen_oauth_error_generalerror_title),
            splash.getString(R.string.common_message_logging_key_error_code),
            SignInFailure.ACCESS_DENIED.errorCode,
            "OK", "CANCEL")))
        // The message is only checked as a prefix, so the dialog may show more text after it.
        assertTrue(texts.toString(), texts.any { it.startsWith(splash.getString(R.string.loginscreen_oauth_error_generalerror_message)) })
    }

    /**
     * Uses the unmerged tree, so each Text node is kept on its own rather than merged into a
     * clickable parent. One node can carry several strings, and flatMap keeps all of them in tree
     * order. A window without a Compose root fails at the !!.
     */
    private fun composeTexts(view: View): List<String> {
        val root = findRoot(view)!!
        val nodes = mutableListOf<SemanticsNode>()
        collect(root.semanticsOwner.unmergedRootSemanticsNode, nodes)
        return nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    }

    /**
     * Depth-first search for the first view that is a Compose root, or null when none is found.
     */
    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Pre-order walk that adds the node first, then each of its children in turn.
     */
    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        into.add(node)
        node.children.forEach { collect(it, into) }
    }
}
