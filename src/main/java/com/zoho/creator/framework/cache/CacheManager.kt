package com.zoho.creator.framework.cache

import com.zoho.creator.framework.interfaces.CacheHelper

/** Gives the cache of the older file-based store, kept while data moves to the database. */
object CacheManager {

    @JvmStatic
    val cacheHelper: CacheHelper by lazy { FileCacheHelper() }

    @JvmStatic
    fun getFileCacheHelper(): CacheHelper = cacheHelper
}
