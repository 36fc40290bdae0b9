/*
 * Serves workspace data from a local store, fetching the workspace list remotely when needed.
 * getWorkSpaceInfo returns a cached list when fromNetwork is true; otherwise it tries a remote
 * fetch, falling back to the cache when the network is unavailable. Name lookups and per-portal
 * company logo file names come only from the local store.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.repository.datasource.local.WorkSpaceLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.WorkSpaceRemoteDataSource

class WorkSpaceRepository(private val remoteDataSource: WorkSpaceRemoteDataSource, private val localDataSource: WorkSpaceLocalDataSource) {

    fun getDefaultWorkSpace() = localDataSource.getDefaultWorkSpace()

    fun getWorkSpaceId(workspaceName:String) = localDataSource.getWorkSpaceId(workspaceName)

    fun getWorkSpaceUsingName(workspaceName:String) = localDataSource.getWorkSpaceUsingName(workspaceName)

    /** Forgets the cached workspace list (at sign-out), so the next load fetches the signed-in user's. */
    fun clearCachedWorkSpaces() = localDataSource.clearWorkSpaceList()

    suspend fun getWorkSpaceInfo(fromNetwork: Boolean):WorkSpaceInfo{
        val isWorkSpaceInfoAvailableInCache = localDataSource.isWorkSpaceListAvailableInCache()

        if(fromNetwork && isWorkSpaceInfoAvailableInCache){
            return localDataSource.getWorkSpaceInfo()!!
        }
        else{
            val workSpaceResponse = remoteDataSource.getWorkSpaceInfo()
            if(workSpaceResponse.isFailure){
                // Other failures, or being offline with no cached list, throw the exception.
                if(!workSpaceResponse.exception.isNetworkUnAvailableException || !isWorkSpaceInfoAvailableInCache){
                    throw workSpaceResponse.exception
                }
            }
            else {
                val shouldRefreshCache = localDataSource.saveWorkSpaceInfo(workSpaceResponse)
                // When saveWorkSpaceInfo returns false the fresh response is returned directly;
                // when true the list is reread from the local store.
                if(!shouldRefreshCache){
                    return workSpaceResponse.value
                }
            }
            // Reached after an offline failure with a cached list, or after a save that asked for
            // the cache to be reread.
            return localDataSource.getWorkSpaceInfo()!!
        }
    }

    suspend fun saveCompanyLogo(portal:String,companyLogoFileName:String){
        localDataSource.saveCompanyLogoFileName(portal, companyLogoFileName)
    }

    suspend fun getCompanyLogoFileName(portal: String) = localDataSource.getCompanyLogoFileName(portal)

    suspend fun getWorkSpaceInfoForFetchingCompanyLogo() = localDataSource.getWorkSpaceInfoForFetchingCompanyLogo()

}
