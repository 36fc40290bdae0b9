/*
 * Serves the user details and application list from a file cache when one exists, and otherwise
 * falls back to the user database tables reached through ZOHOCreator.getRecordDBHelper(). The
 * store methods write network results into those tables and then delete the matching file cache
 * entry. Later reads therefore come from the database, and storeAndGetApplicationList reads its
 * result back through getApplicationList. Every database access uses !! on getRecordDBHelper(), so
 * these calls throw when no record helper exists.
 */
package com.zoho.creator.framework.cache

import android.os.Looper
import com.zoho.creator.framework.databases.user.UserDatabase
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.CacheHelper
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.APIVersion
import com.zoho.creator.framework.utils.ZOHOCreator

class DBCacheImpl : CacheHelper {

    private var disableAppListCaching = false

    override fun isUserDetailsCacheAvailable(): Boolean {

        // A file cache entry is only reported as available on the main thread
        if (CacheManager.getFileCacheHelper().isUserDetailsCacheAvailable) {
            // Off the main thread, a present file entry makes this return false without the
            // database being consulted.
            return (Looper.myLooper() == Looper.getMainLooper())
        }
        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        return userDatabase.userTable.isZohoUserCacheAvailable()

    }

    override fun getUserDetails(): ZOHOUser? {

        // Unlike the availability check, this returns the file copy on any thread.
        if (CacheManager.getFileCacheHelper().isUserDetailsCacheAvailable) {

            return CacheManager.getFileCacheHelper().userDetails
        }

        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        val zohoUserArrayList: List<ZOHOUser> = userDatabase.userTable.getAllZohoUser()
        val zohoUser : ZOHOUser
        // Only the first row of the user table is used, and an empty table yields null.
        if (zohoUserArrayList.isNotEmpty()) {
            zohoUser = zohoUserArrayList[0]
            return zohoUser
        }

        return null
    }

    override fun deleteAppListCache() {
        CacheManager.getFileCacheHelper().deleteAppListCache()
    }

    override fun deleteUserDetailsCache() {
        CacheManager.getFileCacheHelper().deleteUserDetailsCache()
    }

    fun storeAndGetUserDetails(
        apiVersion: APIVersion,
        response: String,
        zohoUser: ZOHOUser,
        fetchTs: Long
    ): ZOHOUser? {
        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        userDatabase.userTable.insertOrUpdateUserIntoTable(zohoUser)
        // The file copy is dropped after the database write, so later reads fall through to the
        // table just updated.
        CacheManager.getFileCacheHelper().deleteUserDetailsCache()
        return userDatabase.userTable.getAllZohoUser()[0]
    }

    override fun isAppListCacheAvailable(zcWorkspace: ZCWorkSpace?): Boolean {

        if (CacheManager.getFileCacheHelper().isAppListCacheAvailable(zcWorkspace)) {
            return true
        }

        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        return userDatabase.workSpaceTable.isAppListCacheExists(zcWorkspace?.workSpaceId)
    }

    override fun getApplicationList(zcWorkspace: ZCWorkSpace?): AppListInfo? {

        if (CacheManager.getFileCacheHelper().isAppListCacheAvailable(zcWorkspace)) {
            // Assumes the file helper returns an entry whenever it reports one as available.
            return CacheManager.getFileCacheHelper().getApplicationList(zcWorkspace)!!
        }

        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        val allApplicationList: List<ZCApplication> = userDatabase.zCAppTable.getAllApplicationList(zcWorkspace?.workSpaceId)
        val defaultWorkSpace: ZCWorkSpace? = userDatabase.workSpaceTable.getDefaultWorkSpace()
        val workSpace =
            zcWorkspace ?: defaultWorkSpace
        // isDefault is true when there is no workspace at all, or when a default exists and
        // matches the user's own workspace ID. For example, with no argument, a default W1 and a
        // my-workspace ID of W1, the result is true.
        val isDefault = (workSpace == null) || (defaultWorkSpace != null
                && userDatabase.userTable.getMyWorkSpaceId() == workSpace.workSpaceId)
        // Without any workspace, the C6 flag falls back to the current user's account, and to
        // false when there is no user.
        val isC6WorkSpace = if (workSpace != null) {
            workSpace.isC6WorkSpace
        } else {
            ZOHOCreator.getCurrentUser()?.isC6Account ?: false
        }
        // The file check has already failed by this point, so this effectively asks whether the
        // database holds a list for this workspace ID and returns null if not.
        return if (isAppListCacheAvailable(zcWorkspace)) {
            AppListInfo(defaultWorkSpace, isDefault, isC6WorkSpace, allApplicationList)
        } else null
    }

    fun storeAndGetApplicationList(
        zcWorkspace: ZCWorkSpace?,
        response: String,
        appListInfo: AppListInfo,
        fetchTs: Long
    ): AppListInfo {
        // With the flag set, the network result is returned unchanged and nothing is stored.
        if(disableAppListCaching) {
            return appListInfo
        }
        val zohoUser : ZOHOUser? = ZOHOUser.getCurrentUser()

        // Apps are filed under the requested workspace, or the response's default one when none
        // was passed.
        val fetchedWorkSpace = zcWorkspace ?: appListInfo.defaultWorkSpace
        val userDatabase : UserDatabase = ZOHOCreator.getRecordDBHelper()!!.getUserDatabaseImpl()
        userDatabase.zCAppTable.
                insertApplicationList(fetchedWorkSpace?.workSpaceId, appListInfo, 1, fetchTs)

        if (fetchedWorkSpace != null) {
            userDatabase.workSpaceTable.insertOrUpdateWorkSpaceInfo(fetchedWorkSpace, fetchTs)
        }
        if (zohoUser != null) {
            userDatabase.userTable.insertUserWorkSpaceInfo(zohoUser, fetchedWorkSpace, appListInfo)

            if (appListInfo.isSuperAdmin) {
                userDatabase.userTable.updateIsC6Account(zohoUser, appListInfo.isC6WorkSpace)
            }

            userDatabase.userTable.getWorkSpaceDetailsForUser(zohoUser)
        }
        // Clears the file copy so the re-read below returns the rows just inserted rather than
        // stale file data.
        CacheManager.getFileCacheHelper().deleteAppListCache()

        // A missing user is only reported, and the application list is still stored and read back.
        if (zohoUser == null) {
            ZOHOCreator.addJAnalyticsNonFatelException(
                "ZOHOUser is Null while storing App List Info; Is Fetched WorkSpace Null: "
                        + (fetchedWorkSpace == null) +
                        ", Is WorkSpace Null: " + (zcWorkspace == null) + " ",
                ZCException("", 5)
            )
        }

        // On success, the caller gets the database view of the list, not the raw response.
        getApplicationList(zcWorkspace)?.let { return it }

        // An empty response with no workspace and no stored default is returned silently.
        // appList!! throws if the list is null.
        if (userDatabase.userTable.getDefaultWorkSpaceId() == null
                && zcWorkspace == null && appListInfo.appList!!.size == 0) {
            return appListInfo
        }

        // Any other failed read-back is reported before falling back to the network result.
        ZOHOCreator.addJAnalyticsNonFatelException(
            "Returning Network response; Is Fetched WorkSpace Null: " + (fetchedWorkSpace == null) +
                    ", Is WorkSpace Null: " + (zcWorkspace == null) + ", Is Default Null: " +
                    (userDatabase.userTable.getDefaultWorkSpaceId() == null) + " ",
                                            ZCException("", 5)
        )
        return appListInfo
    }

}
