package com.zoho.creator.ui.base.connection

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.ui.base.ZCBaseActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.compose.theme.ComposeUiDispatcherReset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.ConnectionErrorDetails

/**
 * A payment error's "configure" (checkout not configured, code 10200) opens the app's integrations
 * with the payment gateway tab: for an app that shows the tab, the screen opens on the payment
 * gateway screen, which shows the checkout organisation and a card for each gateway the app server
 * stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IntegrationPaymentGatewayTabTest {

    private lateinit var standIn: CreatorStandInServer

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @Before
    fun startStandIn() {
        ComposeUiDispatcherReset.reset()
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        ZOHOCreator.setOAuthHelper(object : ZCOauthHelper {
            override suspend fun getAccessToken(): String = "test-token"
            override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
            override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {}
            override fun isEnhanceTokenNeeded(url: String): Boolean = false
            override fun getTransformedUrl(url: String): String = url
            override fun isUserSignedIn(): Boolean = true
            override fun checkAndLogout(): Boolean = false
        })
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node: SemanticsNode ->
                (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                    (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
            }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [check] holds (the fetches run on an IO thread). */
    private fun waitUntil(check: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun configuringCheckoutOpensIntegrationsOnThePaymentGateways() {
        val app = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP).apply { isSandboxApp = true }
        val host = Robolectric.buildActivity(ZCBaseActivity::class.java).setup().get()
        val hostFragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(hostFragment, "host").commitNow()
        val error = ZCException("Configure checkout to take payments", 10200)
        error.details = ConnectionErrorDetails("Configure checkout", null, app)

        ZCBaseUtil.handleError(host, hostFragment, null, error, AsyncProperties())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(IntegrationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(IntegrationActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.findFragmentById(R.id.container) as ConnectionListFragment
        val tabs = list.requireView().findViewById<TabLayout>(R.id.integration_tab_layout)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(1, tabs.selectedTabPosition)
        shadowOf(Looper.getMainLooper()).idle()
        val gateways = list.childFragmentManager.findFragmentById(R.id.payment_gateway_container)
        assertTrue(gateways is PaymentGateWayFragment)

        val root = gateways!!.requireView()
        // The checkout's organisation, then one card (logo) per gateway; only Stripe is authorized.
        val logo = screen.getString(R.string.payment_gateway_logo)
        assertTrue(texts(root).toString(), waitUntil { texts(root).count { it == logo } == 2 })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Jane's Store", "12-Dec-2026 09:30:00")))
        assertEquals(shown.toString(), 1, shown.count { it == screen.getString(R.string.authorized) })
    }
}
