package com.zoho.creator.a.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.sectionlist.ErrorData
import com.zoho.creator.a.utils.AppDashboardModelUtil
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.app.AppShortcuts
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponentProvider
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The application dashboard's view model: holds the opened app, loads its dashboard (sections, or
 * the app menu's spaces) and remembers which component the dashboard shows.
 */
open class ApplicationDashboardViewModel(application: Application) : BaseViewModel(application), ZCAppEnvironmentSwitchHelperForComponentProvider {

    var zcApp: ZCApplication? = null
    var zohoUser: ZOHOUser? = null
    var searchString: String? = null

    /** Work and bookings apps have no offline mode switch. */
    open val disableOfflineToggle: Boolean = false

    /** The last loaded dashboard of [zcApp]. */
    val dashboardModelLiveData = MutableLiveData<AppDashboardModel?>()

    /** Status of the first load (and of pull-to-refresh loads) of the dashboard. */
    val initialLoadLiveData = MutableLiveData<Resource<Boolean?>>()

    val offlineEntryLiveData = MutableLiveData<OfflineEntryDataModel?>()

    /** Components the screen is asked to open (after a demo-user switch re-fetched them). */
    val navigationEventLiveData = MutableLiveData<NavigableComponent>()

    @get:JvmName("shouldNavigateToFirstComponentBeforeExitValue")
    var shouldNavigateToFirstComponentBeforeExit = false
    @get:JvmName("toLoadInitialComponentValue")
    var toLoadInitialComponent: ZCComponent? = null
    var pendingLoadComponentCall: NavigableComponent? = null
    var pendingErrorCall: ErrorData? = null

    private var loadedComponentReferencePair: Pair<NavigableComponent, LoadedComponentInfo>? = null

    @get:JvmName("loadedComponentReferenceValue")
    val loadedComponentReference: NavigableComponent?
        get() = loadedComponentReferencePair?.first

    /** The app menu space to show; null for the one the server marks as default. */
    @get:JvmName("currentSpaceIdValue")
    var currentSpaceId: String? = null

    /** Set when the section list was loaded while the device was offline. */
    var isSectionListLoadedInOfflineMode = false

    /** Reading helper over [dashboardModelLiveData]'s model, set by the screen showing it. */
    @get:JvmName("appDashboardModelHelperValue")
    var appDashboardModelHelper: AppDashboardModelHelper? = null

    fun getAppDashboardModelHelper(): AppDashboardModelHelper? = appDashboardModelHelper

    /**
     * Automatic refresh of the first render: 0 none, 1 the shown sections came from the cache and
     * a refresh is on its way, 2 done.
     */
    var selectedIndex = 0

    init {
        // If reading the signed-in user fails, the view model still builds, with no user.
        zohoUser = try {
            ZOHOCreator.getCurrentUser()
        } catch (e: Exception) {
            Log.e("Dashboard View Model", e.message ?: "")
            null
        }
    }

    /**
     * Offline entries shown on the dashboard: with a network [recordsCount] counts the failed
     * entries ([isFailedEntries] true), without one the entries still waiting to sync.
     */
    class OfflineEntryDataModel(val recordsCount: Int, val isFailedEntries: Boolean) {
        /** The component of the entry when there is exactly one. */
        var singleComponentReference: ZCComponent? = null
    }

    class LoadedComponentInfo(val isFavouriteComponent: Boolean, val objSessionId: String?)

    fun getLoadedComponentReference(): NavigableComponent? = loadedComponentReferencePair?.first

    fun getLoadedComponentReferencePair(): Pair<NavigableComponent, LoadedComponentInfo>? = loadedComponentReferencePair

    fun setLoadedComponentReference(component: NavigableComponent, isFavouriteComponent: Boolean, objSessionId: String?) {
        loadedComponentReferencePair = Pair(component, LoadedComponentInfo(isFavouriteComponent, objSessionId))
    }

    fun getToLoadInitialComponent(): ZCComponent? = toLoadInitialComponent

    /** The component the screen opened with, used to go back to it before leaving. */
    fun getScreenLoadInitialComponent(): NavigableComponent? = toLoadInitialComponent

    fun getShouldNavigateToFirstComponentBeforeExit(): Boolean = shouldNavigateToFirstComponentBeforeExit

    fun onOpeningComponent(component: NavigableComponent, isFavouriteComponent: Boolean, clearSearch: Boolean) {
        loadedComponentReferencePair = Pair(component, LoadedComponentInfo(isFavouriteComponent, null))
        if (clearSearch) {
            searchString = null
        }
        // The app's own components (not its settings or search) go to the recently visited list and
        // the recent-component shortcuts.
        if (component is ZCComponent) {
            viewModelScope.launch(Dispatchers.IO) {
                ApplicationDashboardUtil.insertAccessedComponents(getApplication(), component)
                AppShortcuts.refreshRecentShortcuts(getApplication())
            }
        }
    }

    fun onOpeningComponent(component: NavigableComponent, clearSearch: Boolean) {
        onOpeningComponent(component, false, clearSearch)
    }

    fun isSameLoadedComponent(component: NavigableComponent, isFavouriteComponent: Boolean): Boolean {
        val pair = loadedComponentReferencePair ?: return false
        return pair.first == component && pair.second.isFavouriteComponent == isFavouriteComponent
    }

    fun getCurrentSpaceId(): String? {
        val model = dashboardModelLiveData.value
        return currentSpaceId ?: (model as? AppMenuDashboardBasedDashboardModel)?.fetchedSpaceId
    }

    /** Work apps hold back the section list until their setup is completed. */
    open suspend fun interceptSectionListFetch(): Boolean = false

    open fun loadInitialSectionList(isRefresh: Boolean, isFromCache: Boolean) {
        val asyncProperties = AsyncProperties(this)
        fetchSectionListWithAppInfo(isFromCache, asyncProperties, initialLoadLiveData, getCurrentSpaceId(), isRefresh)
    }

    fun fetchSectionListWithAppInfo(
        isFromCache: Boolean,
        asyncProperties: AsyncProperties,
        liveData: MutableLiveData<Resource<Boolean?>>,
        spaceId: String?
    ) {
        fetchSectionListWithAppInfo(isFromCache, asyncProperties, liveData, spaceId, true)
    }

    private fun fetchSectionListWithAppInfo(
        isFromCache: Boolean,
        asyncProperties: AsyncProperties,
        liveData: MutableLiveData<Resource<Boolean?>>,
        spaceId: String?,
        ensureFreshData: Boolean
    ) {
        val app = zcApp ?: return
        viewModelScope.launch {
            liveData.value = Resource.loading(asyncProperties)
            try {
                if (interceptSectionListFetch()) {
                    liveData.value = Resource.success(false, asyncProperties)
                    return@launch
                }
                // Components kept for offline use are marked as the sections come (only they are kept with no network).
                val model = withContext(Dispatchers.IO) { AppDashboardModelUtil.doWorkOnComponentsForOfflineAndReturnSectionList(
                    ZCBaseUtil.isNetworkAvailable(getApplication()), app, ZOHOCreator.getApplicationDashboard(app, spaceId, isFromCache, ensureFreshData, false)) }
                currentSpaceId = spaceId
                dashboardModelLiveData.value = model
                liveData.value = Resource.success(true, asyncProperties)
                asyncProperties.actionCompleteListener?.onComplete(null)
            } catch (e: ZCException) {
                liveData.value = Resource.error(e, asyncProperties)
                asyncProperties.actionCompleteListener?.onComplete(e)
            }
        }
    }

    /**
     * A demo-user switch started from the dashboard: it concerns the loaded component, reloads the
     * sections for the new user and opens the component again as re-fetched.
     */
    override fun provideSwitchHelper(): ZCAppEnvironmentSwitchHelperForComponent {
        return object : ZCAppEnvironmentSwitchHelperForComponent {
            override fun getTriggeredComponent(): NavigableComponent? = getLoadedComponentReference()

            override fun onUserChanged() {
                loadInitialSectionList(true, false)
            }

            override fun openComponent(component: NavigableComponent) {
                navigationEventLiveData.value = component
            }
        }
    }

    /** Switches the app menu to another space and loads its sections. */
    fun fetchSpace(space: AppSpace, asyncProperties: AsyncProperties) {
        fetchSectionListWithAppInfo(false, asyncProperties, initialLoadLiveData, space.id)
    }

    /** The unread notification count shown on the dashboard; null until one is known. */
    private var notificationCount: Int? = null

    fun getNotificationCount(): Int? = notificationCount

    fun setNotificationCount(count: Int?) {
        notificationCount = count
    }
}
