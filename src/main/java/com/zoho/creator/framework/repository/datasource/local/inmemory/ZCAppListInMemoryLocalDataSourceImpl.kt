/*
 * Caches workspace app lists in one map keyed by workspace id and every application in a second
 * map keyed by application id. saveAppListInfo fills both maps, saveApplication updates only the
 * second, and clearAppLists empties both. Nothing outlives the process.
 */
package com.zoho.creator.framework.repository.datasource.local.inmemory

import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource
import com.zoho.creator.framework.utils.NetworkResponse

/** Keeps application lists for the running process only, when the app gives no on-device store. */
class ZCAppListInMemoryLocalDataSourceImpl : ZCAppListLocalDataSource {

    private val appLists = HashMap<String, AppListInfo>()
    private val applications = HashMap<String, ZCApplication>()

    /**
     * A null workspace maps to one fixed fallback key, so all such calls share a single cached
     * list.
     */
    private fun key(space: ZCWorkSpace?): String = space?.workSpaceId ?: ""

    override fun isAppListCacheAvailable(space: ZCWorkSpace?): Boolean = appLists.containsKey(key(space))

    override fun getAppListInfo(space: ZCWorkSpace?): AppListInfo? = appLists[key(space)]

    override fun saveAppListInfo(space: ZCWorkSpace?, response: NetworkResponse<AppListInfo>) {
        val info = response.value
        appLists[key(space)] = info
        // Adds or replaces apps by id but does not remove apps missing from the new list, so
        // getApplication can still return them until clearAppLists runs.
        for (application in info.appList) {
            applications[application.applicationID] = application
        }
    }

    override fun getApplication(appId: String): ZCApplication? = applications[appId]

    override fun saveApplication(application: ZCApplication, updatedTime: Long) {
        applications[application.applicationID] = application
    }

    override fun clearAppLists() {
        appLists.clear()
        applications.clear()
    }
}
