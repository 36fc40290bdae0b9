/*
 * Keeps a dashboard list of applications filtered by a category, ownership or workspace criterion
 * and then narrowed by a space-separated search string. The filter id is stored in shared
 * preferences and read back at construction, so the choice persists across instances. initialize
 * sets the source list and works out which filters apply to it, performFilter rebuilds the
 * filtered list, and performSearch searches only that filtered list. Terms that match neither name
 * nor owner fall back to a per-app component lookup.
 */
package com.zoho.creator.a.dashboard.utils

import android.content.Context

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchableAppListImpl(
    private val context: Context
) {
    /**
     * Source list from the last initialize; it stays null until then.
     */
    private var originalAppList: List<ZCApplication>? = null
    /**
     * Result of the last performFilter; initialize clears it, so a search run before the next
     * performFilter finds nothing.
     */
    private var filteredApplicationList: MutableList<ZCApplication> = mutableListOf()
    /**
     * Shared buffer that each non-empty search fills and returns, so a list handed out by one
     * search is cleared by the next.
     */
    private var tempSearchedApplicationList: MutableList<ZCApplication> = mutableListOf()

    private var currentWorkSpace: ZCWorkSpace? = null

    val currentState: CriteriaState
    
    var valuesHolder: CriteriaValuesHolder
        private set

    /**
     * Filter id defaults to 1 when nothing is stored; the holder starts as just [1] until
     * initialize builds the real one.
     */
    init {
        val currentFilter = context.getSharedPreferences("FilterForZCApplicationsInDashBoard", Context.MODE_PRIVATE)
            .getInt("currentAppsFilterId", 1)
        val workSpaceId = context.getSharedPreferences("FilterForZCApplicationsInDashBoard", Context.MODE_PRIVATE)
            .getString("currentAppsWorkSpaceIdForWorkSpaceFilter", null)
        currentState = CriteriaState(currentFilter, null)
        currentState.workspaceId = workSpaceId
        valuesHolder = CriteriaValuesHolder(mutableListOf(1), null)
    }

    fun initialize(currentWorkSpace: ZCWorkSpace?, newAppList: List<ZCApplication>) {
        filteredApplicationList.clear()
        tempSearchedApplicationList.clear()
        this.originalAppList = newAppList
        this.currentWorkSpace = currentWorkSpace
        // Building the holder can also rewrite currentState.currentFilter when the restored filter
        // is not offered for the new list.
        this.valuesHolder = createCriteriaValuesHolder(currentWorkSpace, newAppList, currentState)
    }

    suspend fun performFilter(filterId: Int, workSpaceId: String?): List<ZCApplication> = withContext(Dispatchers.IO) {
        // The choice is saved before the list is rebuilt, so it persists even if filtering then
        // throws.
        storeCriteriaSettingsInPreference(context, filterId, workSpaceId)
        currentState.currentFilter = filterId
        currentState.workspaceId = workSpaceId

        // initialize must have run first, or originalAppList!! throws. currentWorkSpace is the
        // workspace passed to initialize.
        filteredApplicationList = getFilteredApplicationList(context,
            currentWorkSpace, originalAppList!!, filterId, workSpaceId)

        filteredApplicationList
    }

    /**
     * Re-runs the stored filter and search string together, for example after initialize has
     * supplied a new list.
     */
    suspend fun performCriteria(): List<ZCApplication> {
        performFilter(currentState.currentFilter, currentState.workspaceId)
        val searchStrToSearch = currentState.searchStr
        return performSearch(searchStrToSearch);
    }
    
    /**
     * The search string is kept in currentState so that performCriteria can apply it again later.
     */
    suspend fun performSearch(searchStr: String?): List<ZCApplication> = withContext(Dispatchers.IO) {
        currentState.searchStr = searchStr
        val applicationList = performSearchAndGetApplicationList(currentState.currentFilter,
            filteredApplicationList, searchStr)
        applicationList
    }

    private suspend fun performSearchAndGetApplicationList(
        currentFilter: Int,
        applicationList: List<ZCApplication>, searchStr: String?
    ): List<ZCApplication> = withContext(Dispatchers.IO) {
        tempSearchedApplicationList.clear()
        // An empty or null search returns the filtered list object itself rather than a copy.
        if (searchStr == null || searchStr.isEmpty()) {
            return@withContext applicationList
        }

        val searchedAppList = tempSearchedApplicationList
        val leftOverAppList = mutableListOf<ZCApplication>()
        // Consecutive spaces yield empty terms, and contains("") is true, so empty terms match
        // every app.
        val searchStringList = searchStr.split(" ").toTypedArray()

        var matchedApp = -1
        // An app matches only if every term appears, ignoring case, in its name or its owner; the
        // first failing term stops the check.
        for (application in applicationList) {
            for (j in searchStringList.indices) {
                if (application.appName!!.contains(searchStringList[j], true) ||
                    application.appOwner!!.contains(searchStringList[j], true)) {
                    matchedApp = 1
                } else {
                    matchedApp = -1
                    break
                }
            }

            if (matchedApp != -1) {
                searchedAppList.add(application)
            } else {
                leftOverAppList.add(application)
            }
        }

        // Apps found through their components are appended after the name and owner matches, in
        // their leftover order.
        searchAndAddFromCachedComponentsInfo(searchedAppList, searchStringList, leftOverAppList)
        searchedAppList
    }

    class CriteriaState(var currentFilter: Int, var searchStr: String?) {
        var workspaceId: String? = null
    }

    /**
     * Filter ids to offer, plus an optional workspace grouping.
     */
    class CriteriaValuesHolder(val filters: List<Int>, val workspaceListMap: LinkedHashMap<Any, Any>?)

    companion object {
        const val WORKSPACE_FILTER_ID: Int = 5

        const val DEAL_FILTER_ID: Int = 6

        const val ZOAPPS_FILTER_ID: Int = 3

        const val APP_SHARED_GROUP_NAME: Int = 4

        const val ZCFORMS_FILTER_ID: Int = 2

        private fun createCriteriaValuesHolder(
            currentWorkSpace: ZCWorkSpace?,
            applicationList: List<ZCApplication>, state: CriteriaState
        ): CriteriaValuesHolder {

            val workSpaceListMap = populateWorkSpaceListFromApplications(currentWorkSpace, applicationList)
            val filters = populateFilters(currentWorkSpace, applicationList)

            filterFiltersBasedOnState(workSpaceListMap, state, filters)

            return CriteriaValuesHolder(filters, workSpaceListMap);
        }

        /**
         * Collects the filter ids supported by the apps. Example: one category 1 app and one
         * category 3 app, outside C6 UI, gives [2, 3]; filter 1 is then put first, giving [1, 2,
         * 3]. A single category 1 app gives just [2]. An empty list gives [1].
         */
        private fun populateFilters(
            currentWorkSpace: ZCWorkSpace?,
            applicationList: List<ZCApplication>
        ): List<Int> {
            val filters = mutableListOf<Int>()
            val size = applicationList.size

            var isZoFormApp = false
            var isZofSolnApp = false
            var isSharedGroupApp = false
            var isDealPage = false
            var isCzappApp = false
            var isNotOwnerApp = false

            for (i in 0..<size) {
                val zcApplication = applicationList[i]
                // Category 1 counts as a forms app; category 3, or category 2 without a shared
                // group name, counts as a solution app; any other app with a shared group name
                // counts as a shared-group app.
                if (zcApplication.appCategory == 1) {
                    isZoFormApp = true
                } else if ((zcApplication.appCategory != 2
                            || zcApplication.appSharedGroupName != null)
                    && zcApplication.appCategory != 3
                ) {
                    if (zcApplication.appSharedGroupName != null) {
                        isSharedGroupApp = true
                    }
                } else {
                    isZofSolnApp = true
                }

                if (zcApplication.isAppOwner) {
                    isDealPage = true
                } else {
                    isNotOwnerApp = true
                }

                // Stops scanning once the forms, solution, shared-group and owner flags are all
                // set.
                if (isZoFormApp && isZofSolnApp && isSharedGroupApp && isDealPage) {
                    break
                }
            }

            // In C6 UI, ownership decides the deal filter and the forms and shared-group filters
            // are not offered.
            if (AppListBusinessUtil.isC6UI(currentWorkSpace)) {
                if (isDealPage) {
                    filters.add(DEAL_FILTER_ID)
                }
                if (isNotOwnerApp) {
                    isCzappApp = true
                }
            } else if (isZoFormApp) {
                filters.add(ZCFORMS_FILTER_ID)
            }

            if (isZofSolnApp) {
                filters.add(ZOAPPS_FILTER_ID)
            }

            if (isSharedGroupApp && !AppListBusinessUtil.isC6UI(currentWorkSpace)) {
                filters.add(APP_SHARED_GROUP_NAME)
            }

            // A lone filter is returned without filter 1 unless there is a non-owner app in C6 UI.
            if (filters.size == 1 && !isCzappApp) {
                return filters
            }

            // Filter 1 always goes first, so filters[0] is the fallback for an unsupported state.
            filters.add(0, 1)

            return filters
        }

        /**
         * Resets the state's filter to filters[0] when it is not offered. The workspace filter
         * instead depends on a non-empty workspace map, and since that map is null here it always
         * falls back. populateFilters never returns an empty list, so filters[0] exists.
         */
        private fun filterFiltersBasedOnState(
            workspaceListMap: LinkedHashMap<Any, Any>?,
            currentState: CriteriaState, filters: List<Int>
        ) {

            if (currentState.currentFilter ==  WORKSPACE_FILTER_ID) {
                if (workspaceListMap == null || workspaceListMap.isEmpty()){
                    currentState.currentFilter = filters[0]
                }
            } else if (!filters.contains(currentState.currentFilter)) {
                currentState.currentFilter = filters[0]
            }
        }

        // Workspace grouping is not populated; always returns null.
        private fun populateWorkSpaceListFromApplications(
            currentWorkSpace: ZCWorkSpace?,
            applicationList: List<ZCApplication>
        ): LinkedHashMap<Any, Any>? {

            val workspaceList = LinkedHashMap<Any, Any>()

            return null
        }

        /**
         * apply() writes asynchronously. The workspace id is kept only while the workspace filter
         * is selected and is removed for every other filter.
         */
        private fun storeCriteriaSettingsInPreference(
            context: Context,
            filterId: Int,
            workSpaceId: String?
        ) {
            val myPrefs = context.getSharedPreferences("FilterForZCApplicationsInDashBoard", Context.MODE_PRIVATE).edit()

            myPrefs.putInt("currentAppsFilterId", filterId)
            if (filterId == WORKSPACE_FILTER_ID) {
                myPrefs.putString("currentAppsWorkSpaceIdForWorkSpaceFilter", workSpaceId)
            } else {
                myPrefs.remove("currentAppsWorkSpaceIdForWorkSpaceFilter")
            }

            myPrefs.apply()
        }

        private suspend fun getFilteredApplicationList(
            context: Context, currentWorkSpace: ZCWorkSpace?,
            applicationList: List<ZCApplication>, filterId: Int,
            workSpaceId: String?
        ): ArrayList<ZCApplication> = withContext(Dispatchers.IO) {
            // Network state is read once per run, and without a network, apps not marked
            // offline-supported are skipped under every filter.
            val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(context)
            val filteredList = ArrayList<ZCApplication>()
            val size = applicationList.size

            var i = 0
            while (i < size) {
                val zcApplication = applicationList[i]
                var j = 0

                if (!isNetworkAvailable && !zcApplication.isOfflineSupported) {
                    i++
                    continue
                }

                if (filterId == 1) {
                    // Skip apps whose id is already listed; a category 3 app goes before its category 2 twin
                    val filteredListSize = filteredList.size
                    var isFilteredZcApplicationAdded = false

                    while (j < filteredListSize) {
                        val filteredZcApplication = filteredList[j]

                        // Apps with id "-1" are never treated as duplicates and are all kept.
                        if (zcApplication.applicationID == filteredZcApplication.applicationID
                            && filteredZcApplication.applicationID != "-1"
                        ) {
                            isFilteredZcApplicationAdded = true

                            if (filteredZcApplication.appCategory == 2
                                && zcApplication.appCategory == 3) {

                                // Example: [A(id 7, cat 2), B(id 7, cat 3)] gives [B, A], with
                                // both kept. In the order [B, A], A is skipped and the result is
                                // [B].
                                filteredList.add(j, zcApplication)
                            }
                            break
                        }
                        j++
                    }

                    if (!isFilteredZcApplicationAdded) {
                        filteredList.add(zcApplication)
                    }
                } else if (filterId == ZCFORMS_FILTER_ID
                    && zcApplication.appCategory == 1
                ) {
                    filteredList.add(zcApplication)
                } else if (filterId == ZOAPPS_FILTER_ID) {
                    // Category 2 apps with a shared group name are included only in C6 UI;
                    // category 3 apps are always included.
                    if (zcApplication.appCategory == 2
                        && (zcApplication.appSharedGroupName == null
                                || AppListBusinessUtil.isC6UI(currentWorkSpace))
                    ) {
                        filteredList.add(zcApplication)
                    } else if (zcApplication.appCategory == 3) {
                        filteredList.add(zcApplication)
                    }
                } else if (filterId == APP_SHARED_GROUP_NAME && zcApplication.appCategory == 2 && zcApplication.appSharedGroupName != null) {
                    filteredList.add(zcApplication)
                } else if (filterId == WORKSPACE_FILTER_ID && zcApplication.workspaceId == workSpaceId) {
                    filteredList.add(zcApplication)
                } else if (filterId == DEAL_FILTER_ID) {
                    if (zcApplication.isAppOwner) {
                        filteredList.add(zcApplication)
                    }
                }
                i++
            }

            return@withContext filteredList
        }

        /**
         * Appends to the searched list, in place, each leftover app whose cached components match
         * every term.
         */
        private suspend fun searchAndAddFromCachedComponentsInfo(
            searchedAppList: MutableList<ZCApplication>,
            searchStringList: Array<String>, leftOverAppList: List<ZCApplication>
        ) {
            val componentRepository = ZOHOCreator.componentRepository
            for (leftOverApp in leftOverAppList) {

                var searchMet = true
                for (j in searchStringList.indices) {
                    if (!componentRepository.isComponentAvailableInAppUsingSearchStr(
                            leftOverApp,
                            searchStringList[j]
                        )
                    ) {
                        searchMet = false
                        break
                    }
                }
                // Every leftover app whose components match every term is added
                if (searchMet) {
                    searchedAppList.add(leftOverApp)
                    continue
                }
            }
        }
    }
}
