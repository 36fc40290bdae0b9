package com.zoho.creator.a.dashboard

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.R
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/**
 * The notifications screen of the dashboard shows the shared network error (message and retry)
 * when its fetch fails, and the retry fetches the list again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationListErrorRetryTest {

    private lateinit var standIn: CreatorStandInServer

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0)
        standIn.start()
        ZOHOCreator.prefix = "http"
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

    /**
     * Stops the server and resets the app start state, which the class also resets before its
     * first test.
     */
    @After
    fun stopStandIn() {
        standIn.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /** Runs the main looper until [check] gives a value (the fetch runs on IO threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        // Up to 200 rounds of idling, checking and a 25 ms sleep, which is about 5 seconds of
        // sleep before null is returned.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun failedFetchShowsTheErrorAndRetryFetchesAgain() {
        // Nothing listens on port 1 of this machine.
        ZOHOCreator.setDefaultCreatorDomain("127.0.0.1:1")
        // LOAD_SCREEN picks which dashboard option the activity shows, here the notifications
        // list.
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardOptionsActivity::class.java)
            .putExtra("LOAD_SCREEN", DashboardOptionsActivity.SCREEN_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(DashboardOptionsActivity::class.java, intent).setup().get()

        // The wait returns the error layout only once it is visible, not merely present.
        val errorLayout = waitFor { activity.findViewById<View>(R.id.networkerrorlayout)?.takeIf { it.visibility == View.VISIBLE } }
        assertNotNull(errorLayout)
        val message = errorLayout!!.findViewById<TextView>(R.id.networkerrormessage)
        assertEquals(View.VISIBLE, message.visibility)
        // Only a non-empty message is required, not a particular wording.
        assertTrue(message.text.isNotEmpty())
        val retry = errorLayout.findViewById<TextView>(R.id.imageViewReloadForNetwork)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(activity.getString(R.string.retry), retry.text.toString())

        // The server is reachable again: the retry fetches the stand-in's two notifications.
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        retry.performClick()
        // The list counts once its adapter has a row, and the same error layout must then be
        // hidden again.
        val list = waitFor {
            activity.findViewById<RecyclerView>(R.id.dashboard_options_custom_recyclerview)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        assertNotNull(list)
        assertEquals(View.GONE, errorLayout.visibility)
    }
}
