package com.zoho.creator.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppFilter
import unnamed.FilterConfig

/**
 * The dashboard's app list: the signed-in user's applications of the selected workspace, fetched
 * through the framework layer (ZOHOCreator), with the filter option and search text of the
 * toolbar applied. [applications] holds what the grid shows; the full list stays inside.
 */
class CreatorDashboardViewModel(application: Application) : BaseViewModel(application) {

    /** The current filter choice (selection) and the options the list offers (config). */
    class FilterInfo(val selection: AppFilter, val config: FilterConfig)

    val applications = MutableLiveData<List<ZCApplication>?>()
    val workspaces = MutableLiveData<List<ZCWorkSpace>?>()
    val availableFilters = MutableLiveData<List<Int>?>()
    val isLoading = MutableLiveData(false)
    /** One-shot messages for a toast (a failed load, for example). */
    val messageEvent = MutableLiveData<ViewModelEvent<String>>()
    /** One-shot request to open an application of the list. */
    val navigationEvent = MutableLiveData<ViewModelEvent<ZCApplication>>()
    /** True once a list has been shown; the fragment then runs its first-load steps. */
    val dashboardState = MutableLiveData<Boolean>()
    /** Posts the offline mode whenever it changes, so the offline entries banner follows it. */
    val offlineState = MutableLiveData<Boolean>()

    /** Whether the notifications tab may load from the cache (offline). */
    var isNotificationScreenAvailableOfflineForUser = false
    /** Whether the developer option (bottom bar option 5) has a screen offline. */
    val isDeveloperScreenAvailableOfflineForUser = MutableLiveData(false)

    val filterInfo = FilterInfo(AppFilter(), FilterConfig())
    var selectedWorkspace: ZCWorkSpace? = null
    var defaultWorkspace: ZCWorkSpace? = null
        private set
    var isAppListFetched = false
    var isDashboardSetupDone = false
    var isOfflineMode = false

    private val userLiveData = MutableLiveData<ZOHOUser?>()
    private var allApplications: List<ZCApplication> = emptyList()

    fun currentUser(): MutableLiveData<ZOHOUser?> = userLiveData

    /** Until the workspaces are known, any workspace counts as the default one. */
    fun isDefaultWorkspace(workspace: ZCWorkSpace?): Boolean {
        val default = defaultWorkspace ?: return true
        return workspace != null && workspace.workSpaceId == default.workSpaceId
    }

    /**
     * Loads the user, the workspaces and the applications of [workspace] (the default workspace
     * when null), from the framework's cache when [fromCache] is set. The completion listener of
     * [asyncProperties] hears the outcome: null on success, the exception on failure.
     */
    fun loadApplications(workspace: ZCWorkSpace?, asyncProperties: AsyncProperties, fromCache: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            var failure: Exception? = null
            var loadedUser: ZOHOUser? = null
            try {
                val knownUser = userLiveData.value
                val appList = withContext(Dispatchers.IO) {
                    if (knownUser == null) {
                        loadedUser = ZOHOCreator.getZohoUserObjectRevamped(fromCache) as ZOHOUser?
                    }
                    val workSpaceInfo = try {
                        ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(!fromCache)
                    } catch (e: Exception) {
                        // Accounts without workspaces still have their applications listed.
                        e.printStackTrace()
                        null
                    }
                    var zcWorkSpace = workspace
                    // A workspace given only by name (id "-1") is looked up again by its name.
                    if (zcWorkSpace != null && zcWorkSpace.workSpaceId == "-1") {
                        zcWorkSpace = ZOHOCreator.getWorkSpaceRepository().getWorkSpaceUsingName(zcWorkSpace.name) ?: zcWorkSpace
                    }
                    if (workSpaceInfo != null) {
                        defaultWorkspace = workSpaceInfo.defaultWorkSpace ?: defaultWorkspace
                        workspaces.postValue(workSpaceInfo.workSpaceList)
                    }
                    val list = ZOHOCreator.getApplicationListRevamped(zcWorkSpace, !fromCache)
                    selectedWorkspace = zcWorkSpace ?: defaultWorkspace
                    list
                }
                loadedUser?.let { userLiveData.value = it }
                allApplications = appList
                isAppListFetched = true
                publish()
                dashboardState.value = true
            } catch (e: Exception) {
                failure = e
                messageEvent.value = ViewModelEvent(e.message ?: getApplication<Application>().getString(R.string.commonerror_erroroccured))
            } finally {
                isLoading.value = false
            }
            asyncProperties.actionCompleteListener?.onComplete(failure)
        }
    }

    /** Applies filter [option]; a workspace name selects that workspace and reloads its apps. */
    suspend fun applyFilter(option: Int, workspaceName: String?) {
        filterInfo.selection.selectedOption = option
        if (workspaceName != null && workspaceName != selectedWorkspace?.name) {
            loadApplications(ZCWorkSpace("-1", workspaceName), AsyncProperties(this), false)
            return
        }
        publish()
    }

    /** Sets the search text typed in the toolbar; null or empty shows every app again. */
    fun search(text: String?) {
        filterInfo.selection.searchText = text
        publish()
    }

    /** Offline, only the apps set up for offline use are listed: those the records database keeps components of. */
    suspend fun updateOfflineMode(offline: Boolean) {
        isOfflineMode = offline
        offlineState.value = offline
        val offlinedApps = withContext(Dispatchers.IO) { ZOHOCreator.getRecordDBHelper()?.getOfflinedApplicationList() }
        for (index in 0 until (offlinedApps?.size() ?: 0)) for ((owner, apps) in offlinedApps!!.valueAt(index)) {
            allApplications.filter { app -> app.appOwner == owner && apps.any { it.appLinkName == app.appLinkName } }.forEach { it.isOfflineSupported = true }
        }
        publish()
    }

    fun openApplication(zcApplication: ZCApplication) {
        navigationEvent.value = ViewModelEvent(zcApplication)
    }

    private fun publish() {
        val user = userLiveData.value
        val filters = mutableListOf(1)
        for (option in listOf(2, 3, 4, 6)) {
            if (allApplications.any { matchesFilter(it, option, user) }) {
                filters.add(option)
            }
        }
        filterInfo.config.filters = filters
        availableFilters.value = filters
        val selection = filterInfo.selection
        if (!filters.contains(selection.selectedOption)) {
            selection.selectedOption = 1
        }
        val search = selection.searchText?.trim()?.lowercase()
        applications.value = allApplications.filter { app ->
            (!isOfflineMode || app.isOfflineSupported) &&
                matchesFilter(app, selection.selectedOption, user) &&
                (search.isNullOrEmpty() || (app.appName ?: "").lowercase().contains(search))
        }
    }

    private fun matchesFilter(app: ZCApplication, option: Int, user: ZOHOUser?): Boolean = when (option) {
        2 -> app.isAppOwner
        3 -> !app.isAppOwner && app.appSharedGroupName == null
        4 -> app.appSharedGroupName != null
        6 -> user != null && app.createdBy != null && (app.createdBy == user.loginName || user.emailAddresses.contains(app.createdBy))
        else -> true
    }
}
