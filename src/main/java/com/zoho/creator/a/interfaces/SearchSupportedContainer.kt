package com.zoho.creator.a.interfaces

import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper

/**
 * A fragment container that hosts the toolbar search layout for its fragments: the fragment hands
 * over its search callback and hint, and drives the search through the returned helper.
 */
interface SearchSupportedContainer {
    fun configureSearchLayout(fragment: ZCFragment, searchUICallback: SearchUICallback, hintText: String): SearchUIClientHelper
}
