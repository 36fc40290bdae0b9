package com.zoho.creator.a

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.viewmodel.FavoritesViewModel
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.components.ZCComponent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import unnamed.FavouritesOptionsFragment

/**
 * The dashboard's favourites tab: its add action opens the mark favourites screen with the user's
 * applications, which lists the components of the first one; marking one and pressing done stores
 * it among the favourites the app server stand-in keeps for an application with the app menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MarkFavoritesActivityTest {

    private lateinit var standIn: CreatorStandInServer

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @Before
    fun startStandIn() {
        // The stand-in's example application with the app menu on: its favourites are kept by the
        // server (without the app menu they are kept on the device).
        val data = CreatorStandInServer(0).data()
        data.getJSONObject("application").put("is_app_menu_enabled", true)
        val dataFile = File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        standIn = CreatorStandInServer(0, dataFile)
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
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** Runs the main looper until [check] gives a value (loads run on background threads). */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun markingAComponentStoresItAmongTheFavourites() {
        val dashboard = Robolectric.buildActivity(ZohoCreatorDashBoardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Favorites_Layout).performClick()
        val favourites = waitFor {
            dashboard.supportFragmentManager.fragments.filterIsInstance<FavouritesOptionsFragment>().firstOrNull()
                ?.takeIf { ViewModelProvider(it)[FavoritesViewModel::class.java].zcAppList != null }
        }!!

        // The favourites tab's add action, as its options menu builds it.
        val menu = PopupMenu(dashboard, favourites.requireView()).menu
        favourites.onCreateOptionsMenu(menu, dashboard.menuInflater)
        menu.findItem(R.id.action_add).actionView!!.performClick()
        val markIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(MarkFavoritesActivity::class.java.name, markIntent.component!!.className)

        val mark = Robolectric.buildActivity(MarkFavoritesActivity::class.java, markIntent).setup().get()
        val list = waitFor { mark.findViewById<ListView>(R.id.mark_Favorite_Components_ListView).takeIf { (it.adapter?.count ?: 0) > 0 } }
        assertNotNull(list)
        val names = (0 until list!!.adapter.count).map { (list.adapter.getItem(it) as ZCComponent).componentLinkName }
        assertEquals(listOf("Order", "All_Orders"), names)

        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val done = mark.findViewById<View>(R.id.doneActionLayout)
        assertTrue(done.isEnabled)
        done.performClick()
        assertNotNull(waitFor { mark.takeIf { it.isFinishing } })
        assertEquals(Activity.RESULT_OK, shadowOf(mark).resultCode)
        assertEquals("Order", standIn.state().getJSONArray("favourites").getString(0))
    }
}
