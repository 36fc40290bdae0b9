/*
 * Declares the section-list cache for one application at a time: an availability check, a read, a
 * save of the server's response, and a read of the application's details without its sections.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.NetworkResponse
import com.zoho.creator.framework.utils.NetworkResponseParserUtil
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.framework.utils.ZOHOCreator

/** The cached sections of applications. */
interface SectionListLocalDataSource {

    fun isSectionListAvailableInCache(zcApp: ZCApplication) : Boolean

    /**
     * saveInCache is true when left out; the call returns a Boolean.
     */
    fun saveSectionListInfo(zcApp: ZCApplication, networkRes: NetworkResponse<SectionListInfo>, saveInCache: Boolean = true) : Boolean

    fun getSectionList(zcApp: ZCApplication) : SectionListInfo?

    fun getAppDetailsInfo(zcApp: ZCApplication) : AppDetailsWithoutSections?
}
