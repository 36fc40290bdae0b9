/*
 * Holds four HashMaps whose keys are built from the application, so an entry is found again only
 * for the same owner, link name and environment. Every availability check is a containsKey on the
 * matching map and every read a plain get. Every store overwrites any earlier entry under its key
 * and returns true.
 */
package com.zoho.creator.framework.repository.datasource.local.inmemory

import com.zoho.creator.framework.model.AppDetailsWithoutSections
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuInfo
import com.zoho.creator.framework.model.appmenu.AppSpace
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource
import com.zoho.creator.framework.utils.NetworkResponse

/**
 * Keeps the details, menus and spaces of applications as last fetched, for the running process only, so
 * that an application opened once opens again with no network.
 */
class AppMenuInMemoryLocalDataSourceImpl : AppMenuLocalDataSource {

    /**
     * Details, menus and default spaces are keyed by the application key alone; only spaces add
     * the space id, so a default space sits in both space maps.
     */
    private val appDetails = HashMap<String, AppDetailsWithoutSections>()
    private val appMenus = HashMap<String, AppMenuInfo>()
    private val spaces = HashMap<String, AppSpace>()
    private val defaultSpaces = HashMap<String, AppSpace>()

    /** An application by owner, link name and environment. */
    private fun key(zcApp: ZCApplication?): String = "${zcApp?.appOwner}/${zcApp?.appLinkName}/${zcApp?.currentEnvironment?.headerValue}"

    /**
     * For owner o, link name a, environment header value h and space s this gives o/a/h/s, one
     * segment more than the application key.
     */
    private fun key(application: ZCApplication, spaceId: String): String = key(application) + "/" + spaceId

    /**
     * A null application still builds a key, since string templates print null as "null", so all
     * null applications share one entry.
     */
    override fun isAppDetailsAvailableInCache(zcApp: ZCApplication?): Boolean = appDetails.containsKey(key(zcApp))

    override fun getAppDetailsInfo(zcApp: ZCApplication?): AppDetailsWithoutSections? = appDetails[key(zcApp)]

    override fun storeAppDetailsInfo(zcApp: ZCApplication?, response: NetworkResponse<AppDetailsWithoutSections>): Boolean {
        appDetails[key(zcApp)] = response.value
        return true
    }

    /**
     * tableDataTimeStamp is not kept; the given details replace any stored under the same key.
     */
    override fun storeAppDetailsInfo(zcApp: ZCApplication, appDetails: AppDetailsWithoutSections, tableDataTimeStamp: Long): Boolean {
        this.appDetails[key(zcApp)] = appDetails
        return true
    }

    override fun isAppMenuConfigAvailableInCache(application: ZCApplication): Boolean = appMenus.containsKey(key(application))

    override fun getAppMenuInfo(application: ZCApplication): AppMenuInfo? = appMenus[key(application)]

    override fun storeAppMenuInfo(application: ZCApplication, response: NetworkResponse<AppMenuInfo>): Boolean {
        appMenus[key(application)] = response.value
        return true
    }

    override fun isSpaceInfoAvailable(application: ZCApplication, spaceId: String): Boolean = spaces.containsKey(key(application, spaceId))

    override fun getSpaceInfo(application: ZCApplication, spaceId: String): AppSpace? = spaces[key(application, spaceId)]

    override fun isDefaultSpaceInfoAvailableInCache(application: ZCApplication): Boolean = defaultSpaces.containsKey(key(application))

    override fun getDefaultSpaceInfo(application: ZCApplication): AppSpace? = defaultSpaces[key(application)]

    /**
     * The space is filed under the id it carries in the response, not one the caller names; with
     * isDefaultSpace it is filed again under the application key, so getDefaultSpaceInfo and
     * getSpaceInfo with that id return the same object.
     */
    override fun storeSpaceInfo(application: ZCApplication, response: NetworkResponse<AppSpace>, isDefaultSpace: Boolean): Boolean {
        val space = response.value
        spaces[key(application, space.id)] = space
        if (isDefaultSpace) {
            defaultSpaces[key(application)] = space
        }
        return true
    }

    /**
     * Empties all four maps for every application at once.
     */
    override fun clearAppMenus() {
        appDetails.clear()
        appMenus.clear()
        spaces.clear()
        defaultSpaces.clear()
    }
}
