package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.ZCAppListRemoteDataSource

/**
 * The applications of a workspace: from the on-device store unless a refresh is asked for or it
 * has none, else from the server (and then kept in the store). When the network is down, the
 * stored list stands in.
 */
class ZCAppListRepository(
    private val remoteDataSource: ZCAppListRemoteDataSource,
    private val localDataSource: ZCAppListLocalDataSource?
) {

    suspend fun getApplicationList(workSpace: ZCWorkSpace?, forceRefreshFromServer: Boolean): List<ZCApplication>? {
        val local = localDataSource
        val isInCache = local?.isAppListCacheAvailable(workSpace) ?: false
        if (!forceRefreshFromServer && isInCache) {
            return local!!.getAppListInfo(workSpace)?.appList
        }
        val response = remoteDataSource.getAppListInfo(workSpace)
        if (response.isFailure) {
            if (response.exception.isNetworkUnAvailableException && isInCache) {
                return local!!.getAppListInfo(workSpace)?.appList
            }
            throw response.exception
        }
        local?.saveAppListInfo(workSpace, response)
        return response.value.appList
    }

    fun isAppListCacheAvailable(workSpace: ZCWorkSpace?): Boolean =
        localDataSource?.isAppListCacheAvailable(workSpace) ?: false

    fun getApplication(appId: String): ZCApplication? = localDataSource?.getApplication(appId)

    fun saveApplication(application: ZCApplication, updatedTime: Long) {
        localDataSource?.saveApplication(application, updatedTime)
    }

    /** Forgets the stored app lists (at sign-out), so the next load fetches the signed-in user's. */
    fun clearCachedAppLists() {
        localDataSource?.clearAppLists()
    }

    /**
     * Copies what the stored app list of [workSpace] says about the user's standing there (super
     * admin, C6 workspace) onto [workSpace]; left as it is when no list of it is stored.
     */
    fun setWorkspaceDetailsFromAppListToWorkspace(workSpace: ZCWorkSpace) {
        val appListInfo = localDataSource?.getAppListInfo(workSpace) ?: return
        workSpace.isSuperAdmin = appListInfo.isSuperAdmin
        workSpace.isC6WorkSpace = appListInfo.isC6WorkSpace
    }
}
