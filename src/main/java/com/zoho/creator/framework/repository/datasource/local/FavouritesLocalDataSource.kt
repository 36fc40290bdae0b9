/*
 * Declares two favourites lists per application, chosen by isLegacy: the server-backed one, whose
 * store, add and remove calls take the server's response, and the legacy on-device one, changed by
 * link name alone. Every change returns a Boolean.
 */
package com.zoho.creator.framework.repository.datasource.local

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.NetworkResponse

/** The cached favourite components of applications, and the older on-device favourites list. */
interface FavouritesLocalDataSource {
    fun isAppFavouritesCacheAvailable(application: ZCApplication, isLegacy: Boolean): Boolean

    fun getAppFavourites(application: ZCApplication, isLegacy: Boolean): List<Any>

    fun storeAppFavourites(application: ZCApplication, response: NetworkResponse<List<Any>>): Boolean

    fun isComponentAvailableInFavourite(application: ZCApplication, componentLinkName: String, isLegacy: Boolean): Boolean

    fun addToFavouriteList(application: ZCApplication, componentLinkName: String, response: NetworkResponse<Boolean>): Boolean

    fun removeFromFavouriteList(application: ZCApplication, componentLinkName: String, response: NetworkResponse<Boolean>): Boolean

    fun addToLegacyFavouriteList(application: ZCApplication, componentLinkName: String): Boolean

    fun removeFromLegacyFavouriteList(application: ZCApplication, componentLinkName: String): Boolean

    /**
     * Takes no application, unlike every other member here, and may return null.
     */
    fun getClientFavouritesList(useCache: Boolean): List<Any>?
}
