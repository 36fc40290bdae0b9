package com.zoho.creator.a.viewmodel

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The application dashboard's view model: the component it shows, the app menu space it shows,
 * and a demo-user switch started from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ApplicationDashboardViewModelTest {

    private val app = ZCApplication("jane", "Orders", "orders")
    private val form = ZCComponent(app, ZCComponentType.FORM, "Add Order", "Add_Order")
    private val viewModel = ApplicationDashboardViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun demoUserSwitchReopensTheLoadedComponent() {
        viewModel.setLoadedComponentReference(form, false, "session-1")
        val switchHelper = viewModel.provideSwitchHelper()

        assertSame(form, switchHelper.getTriggeredComponent())
        switchHelper.openComponent(form)
        assertSame(form, viewModel.navigationEventLiveData.value)
    }

    @Test
    fun componentOpenedFromFavouritesIsNotTheSectionEntry() {
        viewModel.onOpeningComponent(form, true, true)

        assertTrue(viewModel.isSameLoadedComponent(form, true))
        assertFalse(viewModel.isSameLoadedComponent(form, false))
    }

    @Test
    fun spaceFallsBackToTheOneTheAppMenuWasFetchedWith() {
        viewModel.dashboardModelLiveData.value = AppMenuDashboardBasedDashboardModel(
            AppMenuInfo(AppMenuConfig(true, true, true, null), mutableListOf()), "space-2"
        )

        assertEquals("space-2", viewModel.getCurrentSpaceId())
        viewModel.currentSpaceId = "space-3"
        assertEquals("space-3", viewModel.getCurrentSpaceId())
    }
}
