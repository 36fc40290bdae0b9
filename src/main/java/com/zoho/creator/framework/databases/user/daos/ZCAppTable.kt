/*
 * Declares reading the applications of a workspace id, storing an AppListInfo under a mobile app
 * type and update time, and checking whether any application exists for a type.
 */
package com.zoho.creator.framework.databases.user.daos

import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication

interface ZCAppTable {
    fun getAllApplicationList(workspaceId: String?): List<ZCApplication>
    fun insertApplicationList(workspaceId: String?, appListInfo: AppListInfo, mobileAppType: Int, updatedTime: Long)
    fun isApplicationExistsForMobileAppType(mobileAppType: Int): Boolean

    companion object
}
