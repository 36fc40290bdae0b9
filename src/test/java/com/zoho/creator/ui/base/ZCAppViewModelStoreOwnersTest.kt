/*
 * Asks ZCAppViewModelStoreOwners for owners of several ZCApplication objects and compares the view
 * models they hold by identity. The second test passes true as a third argument and checks that
 * the old model's scope is cancelled. Each test uses its own owner names, so the two tests ask
 * about different apps.
 */
package com.zoho.creator.ui.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.ZCApplication
import kotlinx.coroutines.Job
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * One ZCAppViewModel per app: every screen of an app gets the same one, another app its own, and
 * opening the app anew (createNew) drops the old one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ZCAppViewModelStoreOwnersTest {

    @Test
    fun screensOfOneAppShareItsViewModel() {
        val context = RuntimeEnvironment.getApplication()
        val app = ZCApplication("owner1", "Orders", "orders")
        val fromDashboard = ZCAppViewModelStoreOwners.getOwner(context, app).viewModel
        // A new ZCApplication with the same owner and names still maps to the same view model.
        val fromPage = ZCAppViewModelStoreOwners.getOwner(context, ZCApplication("owner1", "Orders", "orders")).viewModel
        val otherApp = ZCAppViewModelStoreOwners.getOwner(context, ZCApplication("owner1", "Stock", "stock")).viewModel

        assertSame(fromDashboard, fromPage)
        assertNotSame(fromDashboard, otherApp)
    }

    @Test
    fun openingTheAppAnewClearsTheOldViewModel() {
        val context = RuntimeEnvironment.getApplication()
        val app = ZCApplication("owner2", "Leads", "leads")
        val old = ZCAppViewModelStoreOwners.getOwner(context, app).viewModel
        val fresh = ZCAppViewModelStoreOwners.getOwner(context, app, true).viewModel

        assertNotSame(old, fresh)
        // A cleared ViewModel cancels its viewModelScope, so the cancelled job shows the old one
        // was cleared.
        assertTrue(old.viewModelScope.coroutineContext[Job]!!.isCancelled)
        assertSame(fresh, ZCAppViewModelStoreOwners.getOwner(context, app).viewModel)
    }
}
