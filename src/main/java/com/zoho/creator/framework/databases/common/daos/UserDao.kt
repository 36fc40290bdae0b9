/*
 * Declares the storage operations for cached Zoho users. They cover saving and listing user rows,
 * and reading or updating each user's default and own workspace ids, C6 account flag and
 * workspace-list cache time.
 */
package com.zoho.creator.framework.databases.common.daos

import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.user.ZOHOUser

interface UserDao {
    fun isZohoUserCacheAvailable(): Boolean

    fun getAllZohoUser(): List<ZOHOUser>

    fun insertOrUpdateUserIntoTable(zohoUser: ZOHOUser)

    fun insertUserWorkSpaceInfo(zohoUser: ZOHOUser, myWorkSpace: ZCWorkSpace?, appListInfo: AppListInfo)

    fun updateDefaultWorkSpaceId(zohoUser: ZOHOUser, defaultWorkSpaceId: String?)

    fun updateMyWorkSpaceId(zohoUser: ZOHOUser, myWorkSpaceId: String?)

    fun updateWorkSpaceListCacheUpdatedTime(zohoUser: ZOHOUser, cachedTime: Long)

    /**
     * Returns nothing, so any workspace details it loads can only reach the caller through side
     * effects such as changes to the passed user.
     */
    fun getWorkSpaceDetailsForUser(zohoUser: ZOHOUser)

    fun isWorkListCacheExists(zohoUser: ZOHOUser): Boolean

    fun updateIsC6Account(zohoUser: ZOHOUser, isC6Account: Boolean)

    fun isC6Account(zohoUser: ZOHOUser): Boolean

    /**
     * Takes no user, unlike the other workspace lookups, so the implementation decides which row
     * answers.
     */
    fun getDefaultWorkSpaceId(): String

    fun getMyWorkSpaceId(): String
}
