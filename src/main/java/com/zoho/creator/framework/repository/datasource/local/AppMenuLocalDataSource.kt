/*
 * Declares the cache an app-menu repository uses for four kinds of data per application: its
 * details without sections, its menu configuration, a space by id and its default space. Each kind
 * has an availability check and a read; storeSpaceInfo serves both kinds of space, and
 * clearAppMenus drops everything at once.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.utils.NetworkResponse

/** The cached details, menu and spaces of applications. */
interface AppMenuLocalDataSource {
    fun isAppDetailsAvailableInCache(zcApp: ZCApplication?): Boolean

    fun getAppDetailsInfo(zcApp: ZCApplication?): AppDetailsWithoutSections?

    fun storeAppDetailsInfo(zcApp: ZCApplication?, response: NetworkResponse<AppDetailsWithoutSections>): Boolean

    /**
     * Takes the details themselves rather than a network response, along with a table timestamp
     * that the in-memory implementation does not keep.
     */
    fun storeAppDetailsInfo(zcApp: ZCApplication, appDetails: AppDetailsWithoutSections, tableDataTimeStamp: Long): Boolean

    fun isAppMenuConfigAvailableInCache(application: ZCApplication): Boolean

    fun getAppMenuInfo(application: ZCApplication): AppMenuInfo?

    fun storeAppMenuInfo(application: ZCApplication, response: NetworkResponse<AppMenuInfo>): Boolean

    fun isSpaceInfoAvailable(application: ZCApplication, spaceId: String): Boolean

    fun getSpaceInfo(application: ZCApplication, spaceId: String): AppSpace?

    fun isDefaultSpaceInfoAvailableInCache(application: ZCApplication): Boolean

    fun getDefaultSpaceInfo(application: ZCApplication): AppSpace?

    fun storeSpaceInfo(application: ZCApplication, response: NetworkResponse<AppSpace>, isDefaultSpace: Boolean): Boolean

    fun clearAppMenus()
}
