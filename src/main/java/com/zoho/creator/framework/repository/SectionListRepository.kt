/*
 * Loads an application's section list from a local cache or a remote source, applies its app info
 * and sections to the ZCApplication, and returns it. Both public methods go through getSectionList
 * with caching on; one returns the whole SectionListInfo, the other only its dashboard model.
 * Without a local source every call fetches remotely.
 */
package com.zoho.creator.framework.repository

import com.zoho.creator.framework.businessusecase.ApplicationDashboardUtil
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.repository.datasource.local.SectionListLocalDataSource
import com.zoho.creator.framework.repository.datasource.remote.SectionListRemoteDataSource
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator

class SectionListRepository(private val remoteDataSource: SectionListRemoteDataSource, private val localDataSource: SectionListLocalDataSource?) {

    suspend fun getApplicationDashboard(zcApplication: ZCApplication, fromNetwork:Boolean) =
        getSectionList(zcApplication, fromNetwork, true)?.dashboardModel

    suspend fun getSectionListForEmbed(zcApplication: ZCApplication, fromNetwork: Boolean):SectionListInfo?{
        return getSectionList(zcApplication,fromNetwork,true)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getSectionList(zcApplication: ZCApplication, fromNetwork: Boolean,saveInCache:Boolean):SectionListInfo?{
        var networkInitiatedTime:Long=-1
        val sectionListInfo:SectionListInfo?
        if(localDataSource != null && localDataSource.isSectionListAvailableInCache(zcApplication) && fromNetwork){
            sectionListInfo = localDataSource.getSectionList(zcApplication)
        }
        else{
            val sectionListInfoResponse = remoteDataSource.getSectionList(zcApplication)
            networkInitiatedTime = sectionListInfoResponse.networkInitiatedTime
            // A failed fetch throws its exception, so nothing is saved and the application is not
            // updated.
            if(sectionListInfoResponse.isFailure){
                throw sectionListInfoResponse.exception
            }
            else if(localDataSource == null) {
                sectionListInfo = sectionListInfoResponse.value
            }
            else {
                localDataSource.saveSectionListInfo(zcApplication,sectionListInfoResponse,saveInCache)
                sectionListInfo = sectionListInfoResponse.value
            }
        }

        // Nothing is applied when the info or its appInfoWithoutSections is null.
        if(sectionListInfo?.appInfoWithoutSections != null){
             ApplicationDashboardUtil.setSectionListInfoToObject(zcApplication,sectionListInfo.appInfoWithoutSections)
            (sectionListInfo.dashboardModel as SectionBasedDashboardModel?)?.sectionList?.let {
                JSONParserNew.processSectionList(zcApplication.isOfflineSupported,it)
            }
        }
        // networkInitiatedTime stays -1 after a cache read, so the application is saved with its
        // request time only after a remote fetch.
        if(networkInitiatedTime != -1L) {
            ZOHOCreator.getZCAppRepository().saveApplication(zcApplication, networkInitiatedTime)
        }
        return sectionListInfo
    }
}
