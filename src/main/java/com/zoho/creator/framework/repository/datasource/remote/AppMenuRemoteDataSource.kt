/*
 * Declares the server calls for an application's details, menu and spaces.
 * AppMenuRemoteDataSourceImpl implements them and reports errors as failure responses.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.utils.NetworkResponse

/** The server calls for an application's details, menu and spaces. */
interface AppMenuRemoteDataSource {
    /**
     * The application may be null. AppMenuRemoteDataSourceImpl then returns a failure without
     * making any request.
     */
    suspend fun getAppInfo(zcApp: ZCApplication?): NetworkResponse<AppDetailsWithoutSections>

    suspend fun getAppMenuInfo(application: ZCApplication): NetworkResponse<AppMenuInfo>

    suspend fun getSpaceInfo(application: ZCApplication, spaceId: String): NetworkResponse<AppSpace>

    suspend fun getDefaultSpaceInfo(application: ZCApplication): NetworkResponse<AppSpace>
}
