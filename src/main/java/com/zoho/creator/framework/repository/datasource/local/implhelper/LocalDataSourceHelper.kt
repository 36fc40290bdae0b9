/*
 * Declares one nullable getter for each of six caches: app lists, app menus, components,
 * favourites, font info and app creation.
 */
package com.zoho.creator.framework.repository.datasource.local.implhelper

import com.zoho.creator.framework.repository.datasource.local.AIAppCreationLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.AppMenuLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.ComponentLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.FavouritesLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.FontsInfoLocalDataSource
import com.zoho.creator.framework.repository.datasource.local.ZCAppListLocalDataSource

/** The app's on-device stores that the framework's repositories read and write; each may be absent. */
interface LocalDataSourceHelper {
    /**
     * A ZCAppListRepository built with a null app-list source fetches every app list from the
     * server and returns null from getApplication.
     */
    fun getZCAppListLocalDataSource(): ZCAppListLocalDataSource?

    fun getAppMenuLocalDataSource(): AppMenuLocalDataSource?

    fun getComponentLocalDataSource(): ComponentLocalDataSource?

    fun getFavouritesLocalDataSource(): FavouritesLocalDataSource?

    fun getFontsInfoLocalDataSource(): FontsInfoLocalDataSource?

    fun getAIAppCreationLocalDataSource(): AIAppCreationLocalDataSource?
}
