package com.zoho.creator.zml.android.ui

import com.zoho.creator.zml.android.model.PageSearch

/**
 * Stores the typed query on the search element, then runs that element's action through the
 * builder's helper when one is set.
 */
class SearchQueryListenerImpl(
    private val searchElement: PageSearch,
    private val builder: LayoutBuilder
) : SearchElementLayout.SearchQueryListener {

    override fun onSearchQueryEntered(query : String) {
        searchElement.setSearchQuery(query)
        if (builder.zmlHelper != null) {
            // The element's action must be non-null whenever a helper exists.
            builder.zmlHelper!!.executePageAction(searchElement.action!!)
        }
    }

}
