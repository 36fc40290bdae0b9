package com.zoho.creator.ui.base.interfaces

import androidx.fragment.app.o
import unnamed.AppContext

/**
 * Search hooks; fragments are passed as Any and each method decides what kind of fragment it
 * accepts.
 */
interface SearchUIClientHelper {
    fun isSearchable(fragment: Any): Boolean
    fun startSearch(appContext: AppContext, fragmentManager: o, callback: SearchUICallback)
    fun closeSearch(fragmentManager: o)
    fun isSearchResult(fragment: Any): Boolean
    /**
     * When exactSearch is set, the query is matched exactly.
     */
    fun matchesSearch(fragment: Any, query: String, exactSearch: Boolean): Boolean
    fun isSearchEnabled(): Boolean
}
