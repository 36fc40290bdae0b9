/*
 * Loads an application's details without its sections, choosing a path by API layer version. Below
 * V2_4_0 it reads them from the section list repository. From V2_4_0 on it picks the local cache
 * or the remote source. A failed network call falls back to the cache only when the network is
 * unavailable. A successful fetch is stored and then re-read, so callers get the cached form. The
 * other methods copy cached details onto ZCApplication objects through ApplicationDashboardUtil.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.api.APILayerVersion
import com.zoho.creator.framework.businessusecase.ApplicationDashboardUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.AppMenuRemoteDataSource
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.api.ApiLayerUtil
import com.zoho.creator.framework.utils.model.repository.ZCRepositoryResult

class AppInfoRepository(private val sectionListRepository: SectionListRepository, private val remoteDataSource: AppMenuRemoteDataSource, private val localDataSource: AppMenuLocalDataSource?) {
    companion object {
        fun isAppInfoAPISupported(): Boolean {
            return ApiLayerUtil.sinceVersion(APILayerVersion.V2_4_0)
        }
    }

    suspend fun getAppInfo(zcApp: ZCApplication?, readFromCache: Boolean): Any? {
        if (!isAppInfoAPISupported()) {
            // Older path: zcApp must be non-null or the !! throws, and the result is null when the
            // section list yields nothing.
            val sectionListInfo = sectionListRepository.getSectionListForEmbed(zcApp!!, readFromCache)
            return sectionListInfo?.appInfoWithoutSections
        } else {
            // Without a local data source the cache counts as empty, so every call goes to the
            // network.
            val isAppDetailsAvailableInCache = localDataSource?.isAppDetailsAvailableInCache(zcApp) ?: false
            val methodNameForException = "App Info"
            // The cache is used only when the caller asks for it and details are actually stored
            // for this app.
            val appDetailsZCRepositoryResult = if (readFromCache && isAppDetailsAvailableInCache) {
                ZCRepositoryResult.localResponse(localDataSource?.getAppDetailsInfo(zcApp))
            } else {
                val apiResponseResult = remoteDataSource.getAppInfo(zcApp)
                if (apiResponseResult.isFailure) {
                    // Fall back to the cached copy only when the network is unavailable
                    if (apiResponseResult.exception.isNetworkUnAvailableException && isAppDetailsAvailableInCache) {
                        ZCRepositoryResult.localResponse(localDataSource?.getAppDetailsInfo(zcApp))
                    } else {
                        // Any other failure, or a network failure with nothing cached, propagates
                        // to the caller.
                        throw apiResponseResult.exception
                    }
                } else {
                    // The stored copy is re-read and returned; if storing fails or there is no
                    // local source, the raw network value is returned instead.
                    val storeSuccess = localDataSource?.storeAppDetailsInfo(zcApp, apiResponseResult) ?: false
                    if (storeSuccess) {
                        val updatedCache = localDataSource?.getAppDetailsInfo(zcApp)
                        ZCRepositoryResult.networkRefreshedLocalResponse(updatedCache)
                    } else {
                        ZCRepositoryResult.networkResponse(apiResponseResult.value)
                    }
                }
            }
            // A null value, such as a cache read that found nothing, becomes a ZCException with
            // code 2.
            return appDetailsZCRepositoryResult?.value
                ?: throw ZCException(ZOHOCreator.resourceString.getString("an_error_has_occured"), 2, "Data is Null - $methodNameForException")
        }
    }

    suspend fun getAppInfoAndSetToZCApp(zcApp: ZCApplication?, readFromCache: Boolean): AppDetailsWithoutSections? {
        // The cast throws if getAppInfo returns a non-null object of another type.
        val appInfoWithoutSections = getAppInfo(zcApp, readFromCache) as AppDetailsWithoutSections?
        if (appInfoWithoutSections != null) {
            // A null zcApp throws here only when details were found.
            ApplicationDashboardUtil.setSectionListInfoToObject(zcApp!!, appInfoWithoutSections)
        }
        return appInfoWithoutSections
    }

    /**
     * Reads only the cache and leaves zcApp unchanged when nothing is stored.
     */
    fun setAppDetailsToApplicationFromCache(zcApp: ZCApplication) {
        val appDetails = localDataSource?.getAppDetailsInfo(zcApp)
        if (appDetails != null) {
            ApplicationDashboardUtil.setSectionListInfoToObject(zcApp, appDetails)
        }
    }

    suspend fun setAppDetailsToApplicationFromCache(zcApps: List<ZCApplication>) {
        zcApps.forEach { setAppDetailsToApplicationFromCache(it) }
    }

    /**
     * Returns false when there is no local data source.
     */
    internal fun storeAppDetailsInfo(zcApp: ZCApplication, appInfoWithoutSections: AppDetailsWithoutSections, tableDataTimeStamp: Long): Boolean {
        return localDataSource?.storeAppDetailsInfo(zcApp, appInfoWithoutSections, tableDataTimeStamp) ?: false
    }
}
