package com.zoho.creator.ui.base.interfaces

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import unnamed.HostActivity

/**
 * Search hooks; fragments are passed as Any and each method decides what kind of fragment it
 * accepts.
 */
interface SearchUIClientHelper {
    /** Makes the fragment (or the activity when null) the owner of the search UI, closing an open search. */
    fun changeCurrentHoldingObject(activity: AppCompatActivity, fragment: Fragment?, searchUICallback: SearchUICallback)

    /**
     * Shows the search UI for its owner with the text q; the keyboard comes up when showKeyboard
     * is set. False when clientObj is not the owner.
     */
    fun showSearchUI(clientObj: Any, q: String?, showKeyboard: Boolean = true): Boolean

    /** Hides the keyboard when the owner's search field has focus; true when it did. */
    fun hideKeyboardIfShowing(clientObj: Any): Boolean

    /** Whether the search UI is attached and visible. */
    fun isSearchUIShowing(): Boolean

    /** Closes an open search of its owner; true when one was open. */
    fun hideSearchUI(clientObj: Any): Boolean

    /** Takes the search UI out of the toolbar for good, when clientObj is its owner. */
    fun removeSearchUI(clientObj: Any)

    fun isSearchable(fragment: Any): Boolean = hideKeyboardIfShowing(fragment)
    fun startSearch(appContext: HostActivity, fragmentManager: Fragment, callback: SearchUICallback) =
        changeCurrentHoldingObject(appContext, fragmentManager, callback)
    fun closeSearch(fragmentManager: Fragment) = removeSearchUI(fragmentManager)
    fun isSearchResult(fragment: Any): Boolean = hideSearchUI(fragment)
    /**
     * Shows the search UI with the query, as showSearchUI; exactSearch brings up the keyboard.
     */
    fun matchesSearch(fragment: Any, query: String, exactSearch: Boolean): Boolean = showSearchUI(fragment, query, exactSearch)
    fun isSearchEnabled(): Boolean = isSearchUIShowing()
}
