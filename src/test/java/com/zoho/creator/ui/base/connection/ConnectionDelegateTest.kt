/*
 * Runs connection flows against a CreatorStandInServer that is built with 0 and started before
 * each test. ZOHOCreator is pointed at it over http, with an OAuth helper that reports a signed-in
 * user and never asks for token enhancement. One test loads the app's connection list through
 * ConnectionsListViewViewModel. The other hosts HostFragment, whose ConnectionDelegate is created
 * in onViewCreated, and posts an auth-params event with an empty form into the delegate's view
 * model. The calls run on IO threads, so waitFor idles the main looper and polls until LiveData or
 * the fragment holds a result.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's connections, from the app server stand-in: the integrations screen's list loads them, and
 * a screen's connection delegate authorizes one whose service asks for no params and tells the
 * screen, which then loads again what needed it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConnectionDelegateTest {

    private lateinit var standIn: CreatorStandInServer
    /**
     * Owner and app names come from the server's own constants, so requests built from this
     * application address what that server serves.
     */
    private val app = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP)

    /** A component screen that reloads once a connection it needs is authorized. */
    class HostFragment : Fragment(), ConnectionDelegateCallback {
        lateinit var application: ZCApplication
        lateinit var delegate: ConnectionDelegate
        // Stays null until the delegate reports a successful authorization; the second test polls
        // this field.
        var authorized: ZCConnection? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The delegate exists only once the view is created, so it must not be touched before
            // the fragment has been added.
            delegate = ConnectionDelegate(this, application, false)
        }

        override fun doActionsAfterSuccessFullAuthorization(zcConnection: ZCConnection) {
            authorized = zcConnection
        }
    }

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0)
        standIn.start()
        // Scheme and domain are set before any request is built, so every call goes over http to
        // the local server.
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // URLs pass through unchanged, a fixed token is returned and no enhancement is ever
        // needed, so requests reach the server as built.
        ZOHOCreator.setOAuthHelper(object : ZCOauthHelper {
            override suspend fun getAccessToken(): String = "test-token"
            override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
            override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {}
            override fun isEnhanceTokenNeeded(url: String): Boolean = false
            override fun getTransformedUrl(url: String): String = url
            override fun isUserSignedIn(): Boolean = true
            override fun checkAndLogout(): Boolean = false
        })
    }

    @After
    fun stopStandIn() {
        // Stopped after each test, so the next test starts its own server.
        standIn.stop()
    }

    /** Runs the main looper until [check] gives a value (the calls run on IO threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        // At most 200 rounds of idling plus a 25 ms sleep, about five seconds in all, before
        // giving up with null.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun connectionListLoadsFromTheServer() {
        val viewModel = ConnectionsListViewViewModel(RuntimeEnvironment.getApplication())
        viewModel.zcApplication = app
        // With showLoader off, the fetch does not try to show a loader on a screen the test does
        // not have.
        viewModel.fetchConnectionReferencesForApp(AsyncProperties(viewModel).apply { showLoader = false }, null)

        val connections = waitFor { viewModel.connectionsLiveData.value }
        assertNotNull(connections)
        // The server holds exactly one connection, with link name "gmail" and display name
        // "Gmail".
        assertEquals(listOf("gmail"), connections!!.map { it.linkName })
        assertEquals("Gmail", connections[0].displayName)
    }

    @Test
    fun connectionWithoutParamsIsAuthorizedAndTheScreenTold() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostFragment().apply { application = app }
        // commitNow runs onViewCreated at once, so host.delegate is set before the lines below use
        // it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val connection = ZCConnection("gmail", "Gmail", "Gmail", null)

        // The service's auth params came back with no fields to fill.
        host.delegate.currentConnection = connection
        // The current connection is set first because the event concerns it. The ZCConnectionForm
        // built from an empty list has no fields to fill, so the delegate goes on to authorize
        // without asking the user anything.
        host.delegate.connViewModel.errorEvents.value = ViewModelEvent(Pair(connection, ZCConnectionForm(ArrayList())))

        // On success the delegate calls doActionsAfterSuccessFullAuthorization, which sets
        // host.authorized and ends the wait.
        val authorized = waitFor { host.authorized }
        assertNotNull(authorized)
        assertEquals("gmail", authorized!!.linkName)
        // Beyond the link name, the connection handed back must also be marked as connected.
        assertTrue(authorized.isConnected)
    }
}
