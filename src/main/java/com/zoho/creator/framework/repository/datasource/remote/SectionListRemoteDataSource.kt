/*
 * Declares the single suspend call that fetches an application's sections, implemented by
 * SectionListRemoteDataSourceImpl with APIVersion.V2.
 */
package com.zoho.creator.framework.repository.datasource.remote

import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.NetworkResponse

/** The server call for an application's sections. */
interface SectionListRemoteDataSource {
    suspend fun getSectionList(zcApplication: ZCApplication): NetworkResponse<SectionListInfo>
}
