/*
 * Holds the dashboard's application list and workspace state and publishes them to the UI through
 * LiveData. A fetch resolves the user and workspace info, loads the apps for a workspace, marks
 * the ones stored for offline use, and puts gallery and AI-creation entries in front. The combined
 * list is kept in internalApplicationList, optionally narrowed to offline-supported apps, then
 * passed through SearchableAppListImpl for filtering and search before it reaches
 * dashboardAppList. Gallery installs add a placeholder app and register it with
 * AppInstallationMonitor. The monitor's callback, set in init and cleared in onCleared, either
 * replaces the list or triggers a network refresh.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.AppInstallationMonitor
import com.zoho.creator.a.CompanyLogoDownloadManager
import com.zoho.creator.a.R
import com.zoho.creator.a.dashboard.utils.AppListBusinessUtil
import com.zoho.creator.a.dashboard.utils.SearchableAppListImpl
import com.zoho.creator.framework.apiutil.ZCAPIUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCRecordsDBHelper
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.ZCAppListRepository
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    /**
     * Workspace whose apps are shown, or null before the first fetch; it is written from the
     * main-looper post in fetchApplicationList and again after the app list is fetched.
     */
    var currentWorkSpace: ZCWorkSpace? = null
    /**
     * Records the mode of the last loadApplicationList call, so
     * toggleOnlineAndOfflineAppListIfRequired and installGalleryApp can reapply or skip it.
     */
    private var isOfflineApplicationLoaded = false

    val workSpaceListLiveData = MutableLiveData<List<ZCWorkSpace>?>()
    private val zohoUserLiveData = MutableLiveData<ZOHOUser?>()
    /**
     * Unfiltered master list, including prepended gallery and AI-creation entries; views derive
     * from it but never write back into it.
     */
    private var internalApplicationList: MutableList<ZCApplication> = mutableListOf<ZCApplication>()

    val dashboardAppList: MutableLiveData<MutableList<ZCApplication>?> = MutableLiveData()
    val zcApplicationFilters: MutableLiveData<List<*>> = MutableLiveData()
    val toastMessage: MutableLiveData<ViewModelEvent<String>> = MutableLiveData()
    val appFilterModifiedEvent: MutableLiveData<ViewModelEvent<Boolean>> = MutableLiveData()

    val installAppLiveData: MutableLiveData<ViewModelEvent<Resource<ZCGalleryApplication>>> = MutableLiveData()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val searchableAppListHelper: SearchableAppListImpl = SearchableAppListImpl(applicationInstance)

    private val companyLogoDownloadManager = CompanyLogoDownloadManager.getInstance(applicationInstance)

    var isInitialLoadingDone: Boolean = false
    /**
     * Keeps its previous value when a fetch returns no default workspace; unlike defaultWorkSpace
     * below, it is only updated by processWorkSpaceInfo.
     */
    var defaultWorkspace: ZCWorkSpace? = null
        private set

    val isActionsAreDisabled = MutableLiveData(false)

    var isNotificationAccessed: Boolean = false
        private set
    private var isZohoUserFetchInitated: Boolean = false

    var isInitialAppListRefreshed = false

    /**
     * Reading this property may start a user fetch as a side effect, but only when no user is
     * cached and no fetch is flagged as in progress.
     */
    val zohoUser: MutableLiveData<ZOHOUser?>
        get() {
            if (zohoUserLiveData.value == null && !isZohoUserFetchInitated) {
                fetchUserInfo()
            }
            return zohoUserLiveData
        }

    private fun setListenerForApplicationInstallationMonitor() {
        AppInstallationMonitor.getAppInstallationMonitorInstance(true).setAppInstallationCallback(
            object : AppInstallationMonitor.AppInstallationCallback {
                override fun onSuccess(taskIDList: MutableList<Any?>?, applicationlist: MutableList<Any?>?) {
                    // Items that are not ZCApplication are dropped; a null list becomes empty.
                    val zcApplicationList = applicationlist?.filterIsInstance<ZCApplication>()?.toMutableList() ?: mutableListOf()
                    toastMessage.postValue(
                        ViewModelEvent(applicationInstance.resources.getString(R.string.creatordashboard_galleryinstall_message_installedsuccessfully))
                    )
                    // The monitor's list replaces the master list as it is, so an offline-only
                    // view is not reapplied here.
                    updateOfflineVariables(zcApplicationList)
                    internalApplicationList = zcApplicationList
                    updateNewApplicationList(currentWorkSpace, zcApplicationList)
                }

                // This overload and onErrorOccurred both reload from the network with a null
                // workspace, which setCurrentWorkspaceInfoAfterAppListFetch resolves to the
                // default workspace.
                override fun onSuccess(installationTaskIdList: MutableList<Any?>?) {
                    refreshAppList(false)
                }

                override fun onErrorOccurred() {
                    refreshAppList(false)
                }

                override fun onNetworkFailed() {
                    toastMessage.postValue(
                        ViewModelEvent(applicationInstance.resources.getString(R.string.commonerror_nonetwork))
                    )
                }

                private fun refreshAppList(fetchFromCache: Boolean) {
                    // The async properties are created with an empty configuration block.
                    val asyncProperties = asyncProperties(this@DashboardViewModel) {
                    }
                    fetchApplicationList(null, asyncProperties, fetchFromCache)
                }
            })
    }

    init {
        // Registering here means each new view model takes over the monitor's single callback
        // slot.
        setListenerForApplicationInstallationMonitor()
    }

    private fun fetchUserInfo() {
        // The flag stops repeated getter reads from launching parallel fetches.
        if (isZohoUserFetchInitated) {
            return
        }

        isZohoUserFetchInitated = true
        viewModelScope.launch {
            val asyncProperties = asyncProperties(this@DashboardViewModel) {
            }
            val zohoUser = executeAsync(applicationInstance, asyncProperties) {
                ZCAPIUtil.getZohoUser().result as ZOHOUser?
            }
            zohoUserLiveData.postValue(zohoUser)
            // Reset after posting, so if the result was null a later read of zohoUser can try
            // again.
            isZohoUserFetchInitated = false
        }
    }

    fun isAppListEmpty(): Boolean {
        return internalApplicationList.isEmpty()
    }

    fun fetchApplicationListFromCacheIfAvailable(
        workSpace: ZCWorkSpace?,
        asyncProperties: AsyncProperties
    ) {
        fetchApplicationList(workSpace, asyncProperties, true)
    }

    fun fetchApplicationListFromNetwork(
        workSpace: ZCWorkSpace?,
        asyncProperties: AsyncProperties
    ) {
        fetchApplicationList(workSpace, asyncProperties, false)
    }

    private fun fetchApplicationList(
        workSpace: ZCWorkSpace?,
        asyncProperties: AsyncProperties,
        fetchFromCache: Boolean
    ) {
        var zcWorkSpace = workSpace
        viewModelScope.launch {
            var workSpaceInfo: WorkSpaceInfo? = null
            val appList = executeAsync(applicationInstance, asyncProperties) {
                // Set before reading zohoUser below so the property getter does not launch
                // fetchUserInfo while this block fetches the user itself.
                isZohoUserFetchInitated = true
                // Inside its own initializer the local zohoUser is not yet in scope, so this reads
                // the view model property; a fetched user is also posted to it.
                val zohoUser = zohoUser.value ?: (ZCAPIUtil.getZohoUser().result as ZOHOUser?).also {
                    zohoUser.postValue(it)
                }

                workSpaceInfo = getWorkSpaceInfo(zohoUser!!, fetchFromCache)

                // A workspace id of "-1" is resolved again by its name
                if (workSpace != null) {
                    if (zcWorkSpace?.workSpaceId == "-1") {
                        zcWorkSpace = ZOHOCreator.getWorkSpaceRepository().getWorkSpaceUsingName(
                            workSpace.name
                        )
                    }
                }
                // Workspace fields are applied on the main looper, while the app list is still
                // fetched on this background block.
                mainHandler.post {
                    processWorkSpaceInfo(workSpaceInfo, zcWorkSpace)
                }
                val applicationList = ZOHOCreator.getApplicationListRevamped(zcWorkSpace, fetchFromCache).toMutableList()

                updateOfflineVariables(applicationList)

                // Gallery entries go first; the AI-creation entries added next go in front of
                // them, so the order is AI entries, gallery entries, then fetched apps.
                applicationList.addAll(
                    0, AppListBusinessUtil.getGalleryApplicationList(
                        zohoUser.loginName ?: "", applicationList
                    )
                )
                // Falls back to the repository's default workspace when none was given or
                // resolved.
                setCurrentWorkspaceInfoAfterAppListFetch(zcWorkSpace)
                applicationList.addAll(
                    0, AppListBusinessUtil.getAIAppCreationInitiatedAppInfo(
                        currentWorkSpace?.name ?: return@executeAsync applicationList
                    )
                )
                applicationList
            }

            // A null result means executeAsync did not finish the block, so the existing list is
            // left as is.
            if (appList != null) {
                if (workSpaceInfo != null) {
                    companyLogoDownloadManager.startForAllOrg()
                }
                internalApplicationList = appList
                // With no network only offline-supported apps are shown.
                loadApplicationList(!ZCBaseUtil.isNetworkAvailable(applicationInstance))
            }
        }
    }

    private suspend fun setCurrentWorkspaceInfoAfterAppListFetch(zcWorkSpace: ZCWorkSpace?) {
        val newWorkSpace = zcWorkSpace ?: ZOHOCreator.getWorkSpaceRepository().getDefaultWorkSpace()
        if (newWorkSpace != null) {
            ZOHOCreator.getZCAppRepository().setWorkspaceDetailsFromAppListToWorkspace(newWorkSpace)
        }
        currentWorkSpace = newWorkSpace
    }

    private fun processWorkSpaceInfo(workSpaceInfo: WorkSpaceInfo?, workSpace: ZCWorkSpace?) {
        // Keeps the earlier default when the info or its default is missing.
        defaultWorkspace =
            workSpaceInfo?.defaultWorkSpace ?: defaultWorkspace
        // An explicit workspace wins; otherwise the fetched default is used, which may be null.
        currentWorkSpace = workSpace ?: workSpaceInfo?.defaultWorkSpace

        workSpaceListLiveData.postValue(workSpaceInfo?.workSpaceList)
    }

    private suspend fun getWorkSpaceInfo(zohoUser: ZOHOUser, fetchFromCache: Boolean): WorkSpaceInfo? {
        // Either branch asks the repository for workspace info with the same cache flag.
        return if (fetchFromCache && workSpaceListLiveData.value != null) {
            ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(fetchFromCache)
        } else {
            ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(fetchFromCache)
        }
    }

    /**
     * Only sets isOfflineSupported to true on matches; apps that do not match keep whatever value
     * they already had.
     */
    private fun updateOfflineVariables(applicationList: MutableList<ZCApplication>) {
        val zcRecordsDBHelper: ZCRecordsDBHelper = ZOHOCreator.getRecordDBHelper()!!
        // The offlined apps come grouped by owner; they are compared as owner + "_SPLIT_" + link name.
        val offlinedApps = zcRecordsDBHelper.getOfflinedApplicationList()
        val offlineSupportedAppList = ArrayList<String>()
        if (offlinedApps != null) {
            // Each value in the returned collection maps an owner to that owner's offlined apps.
            for (index in 0 until offlinedApps.size()) {
                for ((owner, apps) in offlinedApps.valueAt(index)) {
                    apps.forEach { offlineSupportedAppList.add(owner + "_SPLIT_" + it.appLinkName) }
                }
            }
        }
        for (application in applicationList) {
            // For example, owner "o" with link name "app1" gives "o_SPLIT_app1", which must match
            // an entry built the same way above.
            val linkNameWithAccountOwnerName = application.appOwner + "_SPLIT_" + application.appLinkName
            var sizeOfAppList = offlineSupportedAppList.size
            for (i in 0 until sizeOfAppList) {
                if (offlineSupportedAppList[i] == linkNameWithAccountOwnerName) {
                    application.isOfflineSupported = true
                    break
                }
            }
        }
    }

    private fun updateNewApplicationList(workSpace: ZCWorkSpace?, applicationList: MutableList<ZCApplication>) {
        viewModelScope.launch {
            updateNewApplicationListAsync(workSpace, applicationList)
        }
    }

    private suspend fun updateNewApplicationListAsync(
        workSpace: ZCWorkSpace?,
        applicationList: MutableList<ZCApplication>
    ) {
        withContext(Dispatchers.IO) {
            // Initializing resets the helper's data, and performCriteria then applies its current
            // filter and search state to it.
            searchableAppListHelper.initialize(workSpace, applicationList)
            val filterList =
                searchableAppListHelper.valuesHolder.filters
            val performSearchResult: MutableList<ZCApplication> = searchableAppListHelper.performCriteria().toMutableList()
            // postValue is used because this runs on the IO dispatcher.
            dashboardAppList.postValue(performSearchResult)
            appFilterModifiedEvent.postValue(ViewModelEvent(true))
            zcApplicationFilters.postValue(filterList)
        }
    }

    private fun updateDashboardAppList(performSearchResult: List<ZCApplication>) {
        // This sets value directly, so it must be called on the main thread. The viewModelScope
        // launches in setFilter and performSearch start on the main dispatcher.
        dashboardAppList.value = performSearchResult.toMutableList()
    }

    private fun loadApplicationList(shouldLoadOfflineApps: Boolean) {
        isOfflineApplicationLoaded = shouldLoadOfflineApps
        viewModelScope.launch {
            loadApplicationListAsync(shouldLoadOfflineApps)
        }
    }

    private suspend fun loadApplicationListAsync(shouldLoadOfflineApps: Boolean) {
        // A copy is taken so that later changes to the master list, such as the insert in
        // installGalleryApp, do not affect iteration on the IO thread.
        val applicationListSnapshot = internalApplicationList.toList()
        withContext(Dispatchers.IO) {
            val filteredList: MutableList<ZCApplication> = mutableListOf()
            for (application in applicationListSnapshot) {
                // For example, with A offline-supported and B not, offline mode keeps only A, and
                // online mode keeps both.
                if (shouldLoadOfflineApps && !application.isOfflineSupported) {
                    continue
                }
                filteredList.add(application)
            }
            updateNewApplicationListAsync(currentWorkSpace, filteredList)
        }
    }

    fun toggleOnlineAndOfflineAppListIfRequired(shouldAddOfflineAppAlone: Boolean) {
        // Only reloads when the requested mode differs and a list has already been published.
        if (isOfflineApplicationLoaded != shouldAddOfflineAppAlone && dashboardAppList.value != null) {
            loadApplicationList(shouldAddOfflineAppAlone)
        }
    }

    fun setFilter(filterListPosition: Int, workSpaceId: String?) {
        viewModelScope.launch {
            val filterAppList = searchableAppListHelper.performFilter(filterListPosition, workSpaceId)
            updateDashboardAppList(filterAppList)
        }
    }

    fun performSearch(query: String?) {
        // Treats null and "" as the same, so clearing an already empty search does nothing.
        if (searchString.isNullOrEmpty() && query.isNullOrEmpty()) {
            return
        }
        if (query == searchString) {
            return
        }
        viewModelScope.launch {
            val performSearchResult = searchableAppListHelper.performSearch(query)
            updateDashboardAppList(performSearchResult)
        }
    }

    /**
     * Reads and writes the helper's filter state only; changing it does not refilter the list by
     * itself.
     */
    var currentFilter: Int
        get() = searchableAppListHelper.currentState.currentFilter
        set(position) {
            searchableAppListHelper.currentState.currentFilter = position
        }

    /**
     * Returns the same value as currentFilter, as a read-only view.
     */
    val currentAppsFilterId: Int
        get() = searchableAppListHelper.currentState.currentFilter

    /**
     * Returns "" when the helper has no workspace filter.
     */
    val currentAppsFilteredWorkSpaceId: String
        get() = searchableAppListHelper.currentState.workspaceId ?: ""

    val searchString: String?
        get() = searchableAppListHelper.currentState.searchStr

    val listOfWorkSpaceMapInApplications: LinkedHashMap<Any, Any>?
        get() = searchableAppListHelper.valuesHolder.workspaceListMap

    fun installGalleryApp(
        toInstallZCApp: ZCGalleryApplication,
        asyncProperties: AsyncProperties
    ) {
        // Read once before launching; if the user has not loaded yet, the install is requested
        // with "".
        val loginName: String = zohoUser.value?.loginName ?: ""

        viewModelScope.launch {

            executeAsync(applicationInstance, asyncProperties) {
                val installApplication =
                    ZOHOCreator.installGalleryApp(loginName, toInstallZCApp.appLinkName!!)

                // A non-empty "ERROR" entry stops the block, leaving installationTaskId null so
                // the failure branch below reports that message.
                val errorStr = installApplication["ERROR"]
                if (errorStr != null && errorStr.isNotEmpty()) {
                    toInstallZCApp.errorMessage = errorStr
                    return@executeAsync
                }

                // The pending install is stored in the database only when a task id comes back.
                if (installApplication["TASK_ID"] != null) {
                    toInstallZCApp.installationTaskId = installApplication["TASK_ID"]

                    ZOHOCreator.getRecordDBHelper()!!.insertPendingGalleryAppInstallationInfo(
                        toInstallZCApp.installationTaskId!!,
                        loginName,
                        toInstallZCApp.appLinkName!!,
                        toInstallZCApp.appName ?: "",
                        toInstallZCApp.themeColor,
                        toInstallZCApp.appIconValue ?: ""
                    )
                }
            }

            // No task id, whether because of an error or a missing "TASK_ID" entry, is reported as
            // a failure; the generic message is used when no error text was set.
            if (toInstallZCApp.installationTaskId == null) {
                val zcException = ZCException(
                    toInstallZCApp.errorMessage
                        ?: applicationInstance.resources.getString(R.string.commonerror_erroroccured),
                    2
                )
                val resource = Resource.failure(zcException, asyncProperties)
                installAppLiveData.postValue(ViewModelEvent(resource))
                return@launch
            }

            // A placeholder entry carrying the task id is shown at the top of the list until the
            // monitor reports the install result.
            val zcApplication = ZCApplication(
                loginName,
                toInstallZCApp.appName,
                toInstallZCApp.appLinkName,
                false,
                null
            )
            zcApplication.installationTaskId = toInstallZCApp.installationTaskId
            zcApplication.appCategory = 1
            zcApplication.appIconType = 1
            zcApplication.appIconValue = toInstallZCApp.appIconValue
            zcApplication.appIconBgColor = toInstallZCApp.appIconBgColor
            zcApplication.appIconForegroundColor = toInstallZCApp.appIconForegroundColor
            zcApplication.themeColor = toInstallZCApp.themeColor

            internalApplicationList.add(0, zcApplication)

            // The monitor adds it only if its task id is not already tracked.
            addZCApplicationToAppInstallationMontior(zcApplication)

            // Runs inside this coroutine, so the list is republished before the success event
            // below is posted.
            loadApplicationListAsync(isOfflineApplicationLoaded)

            val resource = Resource.success(toInstallZCApp, asyncProperties)
            this@DashboardViewModel.installAppLiveData.postValue(ViewModelEvent(resource))
        }
    }

    private fun addZCApplicationToAppInstallationMontior(zcApplication: ZCApplication?) {
        val appInstallationMonitorInstance = AppInstallationMonitor.getAppInstallationMonitorInstance(false)
        appInstallationMonitorInstance.addZCApplicationIfTaskIdNotExists(zcApplication)
    }

    /**
     * Reads the repository on every access and is separate from the defaultWorkspace field.
     */
    val defaultWorkSpace: ZCWorkSpace?
        get() = ZOHOCreator.getWorkSpaceRepository().getDefaultWorkSpace()

    override fun onCleared() {
        super.onCleared()
        // Clears the callback that init registered.
        AppInstallationMonitor.getAppInstallationMonitorInstance(false).setAppInstallationCallback(null)
    }

    fun isShowCreateAppUsingZiaBtn(): Boolean {
        // False when there is no current workspace yet.
        return currentWorkSpace?.isAIAppCreationEnabled ?: false
    }


    companion object

}
