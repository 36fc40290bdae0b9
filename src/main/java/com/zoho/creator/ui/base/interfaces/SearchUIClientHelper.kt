package com.zoho.creator.ui.base.interfaces

import androidx.fragment.app.Fragment
import unnamed.HostActivity

/**
 * Search hooks; fragments are passed as Any and each method decides what kind of fragment it
 * accepts.
 */
interface SearchUIClientHelper {
    fun isSearchable(fragment: Any): Boolean
    fun startSearch(appContext: HostActivity, fragmentManager: Fragment, callback: SearchUICallback)
    fun closeSearch(fragmentManager: Fragment)
    fun isSearchResult(fragment: Any): Boolean
    /**
     * When exactSearch is set, the query is matched exactly.
     */
    fun matchesSearch(fragment: Any, query: String, exactSearch: Boolean): Boolean
    fun isSearchEnabled(): Boolean
}
