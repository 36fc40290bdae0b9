/*
 * Declares the app-list cache that ZCAppListRepository reads: it checks isAppListCacheAvailable
 * before calling getAppListInfo, saves the server's response after each successful fetch, and
 * calls clearAppLists when the stored lists are to be forgotten.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.utils.NetworkResponse

/** The cached application lists of workspaces. */
interface ZCAppListLocalDataSource {
    fun isAppListCacheAvailable(space: ZCWorkSpace?): Boolean

    fun getAppListInfo(space: ZCWorkSpace?): AppListInfo?

    fun saveAppListInfo(space: ZCWorkSpace?, response: NetworkResponse<AppListInfo>)

    /**
     * Looks up a single application by id, apart from any workspace list.
     */
    fun getApplication(appId: String): ZCApplication?

    fun saveApplication(application: ZCApplication, updatedTime: Long)

    fun clearAppLists()
}
