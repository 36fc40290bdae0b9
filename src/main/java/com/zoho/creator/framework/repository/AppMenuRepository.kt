/*
 * Loads an application's menu info and its spaces, picking between a local cache and the remote
 * source, and joins them into one dashboard model. The three fetch methods share one flow: when
 * ensureFreshData is true and the cache holds the item, the cached copy is returned without a
 * network call. Otherwise the remote source is asked, and a successful response is stored and read
 * back from the cache. On failure, a network-unavailable error falls back to the cache, and any
 * other error is rethrown. getAppMenuDashboard calls getAppMenuInfo first, then one space method,
 * and copies that space's sections into the matching space list entry.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.model.repository.ZCRepositoryResult

/**
 * The local data source may be null; then every cache check reads false and every store yields
 * null, so results come only from the remote source as plain network responses.
 */
class AppMenuRepository(private val remoteDataSource: AppMenuRemoteDataSource, private val localDataSource: AppMenuLocalDataSource?) {

    /** Forgets the kept app details, menus and spaces (at sign-out), so the next user's are fetched. */
    fun clearCachedAppMenus() {
        localDataSource?.clearAppMenus()
    }

    suspend fun getAppMenuInfo(application: ZCApplication, ensureFreshData: Boolean): AppMenuInfo {
        // The cache is checked once, before any remote call, so the offline fallback below depends
        // on what the cache held at the start.
        val isAppMenuInfoAvailableInCache = localDataSource?.isAppMenuConfigAvailableInCache(application) ?: false
        val dataName = "App Menu Info"
        val zcAppMenuInfoResult =
                if(ensureFreshData && isAppMenuInfoAvailableInCache) {
                    // Only this branch skips the network: ensureFreshData true together with a
                    // cached entry.
                    ZCRepositoryResult.localResponse(localDataSource?.getAppMenuInfo(application))
                } else {
                    val rzcAppMenuInfo = remoteDataSource.getAppMenuInfo(application)
                    if(!rzcAppMenuInfo.isFailure) {
                        // A stored response is read back from the cache so the caller gets the
                        // cached form; a store result of false or null returns the remote value
                        // directly.
                        val isInfoStores = localDataSource?.storeAppMenuInfo(application, rzcAppMenuInfo)
                        if(isInfoStores == true) {
                            ZCRepositoryResult.networkRefreshedLocalResponse(localDataSource?.getAppMenuInfo(application))
                        } else {
                            ZCRepositoryResult.networkResponse(rzcAppMenuInfo.value)
                        }
                    } else {
                        // Only a network-unavailable error with a cached entry falls back; any
                        // other error, or no cache, is rethrown to the caller.
                        if(rzcAppMenuInfo.exception.isNetworkUnAvailableException && isAppMenuInfoAvailableInCache) {
                            ZCRepositoryResult.localResponse(localDataSource?.getAppMenuInfo(application))
                        } else {
                            throw rzcAppMenuInfo.exception
                        }
                    }
                }
        // A null value, for example from a cache read, becomes a ZCException with code 2 and a
        // detail naming the data.
        zcAppMenuInfoResult?.value?.let { return it
        } ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Data is Null - $dataName")
    }

    suspend fun getAppMenuSpaceInfo(application: ZCApplication, selectedSpaceId: String, ensureFreshData: Boolean): AppSpace {
        val dashname="Space Info"
        // Without the app menu feature, "-1" stands for the default space
        if(selectedSpaceId == "-1" && !application.isAppMenuFeatureEnabled) {
            return getAppMenuDefaultSpaceInfo(application, ensureFreshData)
        }
        // Cache presence here is keyed by application and space id, not by application alone.
        val isAppMenuInfoAvailableInCache = localDataSource?.isSpaceInfoAvailable(application, selectedSpaceId)?:false
        val zcAppMenuSpaceInfoResult =
                if(ensureFreshData && isAppMenuInfoAvailableInCache) {
                    ZCRepositoryResult.localResponse(localDataSource?.getSpaceInfo(application, selectedSpaceId))
                } else {
                    val rzcAppMenuInfo = remoteDataSource.getSpaceInfo(application, selectedSpaceId)
                    if(!rzcAppMenuInfo.isFailure) {
                        // The third argument is false for a named space; the default space path
                        // passes true.
                        val isSpaceInfoStored = localDataSource?.storeSpaceInfo(application, rzcAppMenuInfo, false)
                        if(isSpaceInfoStored == true) {
                            ZCRepositoryResult.networkRefreshedLocalResponse(localDataSource?.getSpaceInfo(application, selectedSpaceId))
                        } else {
                            ZCRepositoryResult.networkResponse(rzcAppMenuInfo.value)
                        }
                    } else {
                        if(rzcAppMenuInfo.exception.isNetworkUnAvailableException && isAppMenuInfoAvailableInCache) {
                            ZCRepositoryResult.localResponse(localDataSource?.getSpaceInfo(application, selectedSpaceId))
                        } else {
                            throw rzcAppMenuInfo.exception
                        }
                    }
                }
        // Non-null sections are passed with the app's offline-support flag to processSectionList
        // before the space is returned; null sections skip that step.
        zcAppMenuSpaceInfoResult?.value?.let { zcAppMenuSpaceInfo ->
            zcAppMenuSpaceInfo.sections?.let {
                JSONParserNew.processSectionList(application.isOfflineSupported, it)
            }
            return zcAppMenuSpaceInfo
        } ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "Data is Null - $dashname")
    }

    /**
     * Follows the same cache and remote flow as getAppMenuSpaceInfo, but is keyed only by the
     * application. It is used for a null or empty space id, and for "-1" when the app menu feature
     * is off.
     */
    suspend fun getAppMenuDefaultSpaceInfo(application: ZCApplication, ensureFreshData: Boolean): AppSpace {
        val dashname="Default Space Info"

        val isDefaultSpaceAvailableInCache = localDataSource?.isDefaultSpaceInfoAvailableInCache(application)?:false
        val spaceInfoResult =
                if(ensureFreshData && isDefaultSpaceAvailableInCache) {
                    ZCRepositoryResult.localResponse(localDataSource?.getDefaultSpaceInfo(application))
                } else {
                    val rzcAppMenuInfo = remoteDataSource.getDefaultSpaceInfo(application)
                    if(!rzcAppMenuInfo.isFailure) {
                        val isDefaultSpaceStored = localDataSource?.storeSpaceInfo(application, rzcAppMenuInfo, true)
                        if(isDefaultSpaceStored == true) {
                            ZCRepositoryResult.networkRefreshedLocalResponse(localDataSource?.getDefaultSpaceInfo(application))
                        } else {
                            ZCRepositoryResult.networkResponse(rzcAppMenuInfo.value)
                        }
                    } else {
                        if(rzcAppMenuInfo.exception.isNetworkUnAvailableException && isDefaultSpaceAvailableInCache) {
                            ZCRepositoryResult.localResponse(localDataSource?.getDefaultSpaceInfo(application))
                        } else {
                            throw rzcAppMenuInfo.exception
                        }
                    }
                }
        // A null space, whether from the cache or the remote value, ends in the same code-2
        // ZCException as the other fetches.
        val appSpace = spaceInfoResult?.value
        appSpace?.let { zcappspace ->
            appSpace.sections?.let {
                JSONParserNew.processSectionList(application.isOfflineSupported, it)
            }
            return zcappspace
        } ?: throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2,
                "Data is Null - $dashname")
    }

    /**
     * Menu info is always fetched first, because an empty space list ends the call before any
     * space request is made.
     */
    suspend fun getAppMenuDashboard(application: ZCApplication, selectedSpaceId: String?, ensureFreshData: Boolean): AppMenuDashboardBasedDashboardModel {
        val appMenuInfo = getAppMenuInfo(application, ensureFreshData)
        if(appMenuInfo.spaceList.isEmpty()) {
            // With no spaces, the model carries a null selected id.
            return AppMenuDashboardBasedDashboardModel(appMenuInfo, null)
        }
        val appSpace =
                if(selectedSpaceId.isNullOrEmpty()) {
                    // Both null and "" select the default space; for example, selectedSpaceId ""
                    // loads the default space, not a space with an empty id.
                    getAppMenuDefaultSpaceInfo(application, ensureFreshData)
                } else {
                    getAppMenuSpaceInfo(application, selectedSpaceId, ensureFreshData)
                }
        // The selected id is read from the loaded space, so a default or "-1" request reports the
        // real id of the space that was loaded.
        val selectedSpaceId = appSpace.id
        // Sections go only onto the list entry whose id matches; if no entry matches, the menu
        // info is left unchanged.
        appMenuInfo.spaceList.find { it.id == appSpace.id }?.sections = appSpace.sections
        return AppMenuDashboardBasedDashboardModel(appMenuInfo, selectedSpaceId)
    }

    companion object {

    }

}
