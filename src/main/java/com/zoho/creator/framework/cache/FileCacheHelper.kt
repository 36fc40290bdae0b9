/*
 * Reads and deletes cached server replies stored as plain files under ZOHOCreator.getFilesDir().
 * Read methods parse the file text with JSONParserNew, and readText throws when the file is
 * missing, so the matching availability check must come first.
 */
package com.zoho.creator.framework.cache

import com.zoho.creator.framework.interfaces.CacheHelper
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.ZOHOCreator
import java.io.File

/**
 * The older cache: the server's user-details and app-list replies kept as files in the framework's
 * files directory ("userdetails.json", "applist_<workspace>.json").
 */
class FileCacheHelper : CacheHelper {

    private fun userFile(): File = File(ZOHOCreator.getFilesDir(), "userdetails.json")

    /**
     * A null workspace maps to applist_default.json; workspace id 42 maps to applist_42.json.
     */
    private fun appListFile(workSpace: ZCWorkSpace?): File =
        File(ZOHOCreator.getFilesDir(), "applist_" + (workSpace?.workSpaceId ?: "default") + ".json")

    /**
     * Deletes every workspace's list by prefix match, the default one included. If the directory
     * can't be listed, listFiles returns null and nothing is deleted.
     */
    override fun deleteAppListCache() {
        File(ZOHOCreator.getFilesDir()).listFiles { file -> file.name.startsWith("applist_") }?.forEach { it.delete() }
    }

    override fun deleteUserDetailsCache() {
        // When no file exists, delete returns false and does not throw.
        userFile().delete()
    }

    override fun getApplicationList(zCWorkSpace: ZCWorkSpace?): AppListInfo? =
        JSONParserNew.parseForApplicationListV2(zCWorkSpace, appListFile(zCWorkSpace).readText())

    override fun getUserDetails(): ZOHOUser? = JSONParserNew.parseForUserDetailsV2(userFile().readText())

    override fun isAppListCacheAvailable(zCWorkSpace: ZCWorkSpace?): Boolean = appListFile(zCWorkSpace).exists()

    override fun isUserDetailsCacheAvailable(): Boolean = userFile().exists()
}
