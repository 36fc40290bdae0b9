package com.zoho.creator.app

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicReference

/**
 * The rules the dashboard's list rests on: the user's applications come from the server through
 * the framework, the filter options follow what the list holds, and the search narrows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CreatorDashboardViewModelTest {

    private lateinit var standIn: CreatorStandInServer

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // The helper reports a signed-in user, never asks for a stronger token and returns each
        // URL unchanged, so each request carries "test-token" as it is.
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
        standIn.stop()
    }

    /** Loads the list and waits for the completion listener; gives what it was told. */
    private fun load(viewModel: CreatorDashboardViewModel): Exception? {
        // The listener hands back null when the load succeeds or an exception when it fails, and
        // that value is kept for the caller.
        val outcome = AtomicReference<Exception?>()
        var done = false
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.actionCompleteListener = AsyncProperties.ActionCompleteListener { e ->
            outcome.set(e)
            done = true
        }
        viewModel.loadApplications(null, asyncProperties, false)
        // The helper makes up to 200 rounds of 25 ms sleeps, so it waits at least about 5 seconds
        // before it counts the load as hung.
        repeat(200) {
            // Idling runs whatever the load posted to the main thread, which lets its result reach
            // the listener.
            shadowOf(Looper.getMainLooper()).idle()
            if (done) return outcome.get()
            Thread.sleep(25)
        }
        throw AssertionError("the app list did not load")
    }

    @Test
    fun listHoldsTheUsersApplicationsAndSearchNarrowsIt() {
        val viewModel = CreatorDashboardViewModel(RuntimeEnvironment.getApplication())
        assertNull(load(viewModel))
        assertEquals(listOf("Orders"), viewModel.applications.value!!.map { it.appName })
        assertEquals("w1", viewModel.selectedWorkspace!!.workSpaceId)

        // The lowercase query "ord" keeps "Orders", so the search is expected to ignore case.
        viewModel.search("ord")
        assertEquals(1, viewModel.applications.value!!.size)
        viewModel.search("invoices")
        assertEquals(0, viewModel.applications.value!!.size)
    }

    @Test
    fun filterOptionsFollowTheListAndAnUnofferedOneFallsBackToAll() {
        val viewModel = CreatorDashboardViewModel(RuntimeEnvironment.getApplication())
        load(viewModel)
        val filters = viewModel.availableFilters.value!!
        // Option 1, the "all" option, comes first among the offered filters.
        assertEquals(1, filters.first())
        viewModel.filterInfo.selection.selectedOption = 4
        // A null query reapplies the filter with no search text. Option 4 is not offered, so the
        // selection resets to 1 and the full one-app list comes back.
        viewModel.search(null)
        // No app of the stand-in is shared with a group, so option 4 is not offered.
        assertEquals(1, viewModel.filterInfo.selection.selectedOption)
        assertEquals(1, viewModel.applications.value!!.size)
    }
}
