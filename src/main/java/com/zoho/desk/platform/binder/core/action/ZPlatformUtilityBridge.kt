package com.zoho.desk.platform.binder.core.action

import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

/**
 * Interface to handle other platform sdk requests
 * */
interface ZPlatformUtilityBridge : ZPlatformBaseDataBridge {

    /**
     * Should extend only if the view support nested list item
     * */
    fun bindNestedListItem(data : ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        // Null, not an empty list, signals no nested items; callers must check for null.
        return null
    }

    /**
     * Should override only if the early rendering of item windows is needed
     * */
    fun isItemCacheNeeded() : Boolean{
        // False by default, so item windows are not rendered early unless overridden.
        return false
    }

    /**
     * Returns the page content data for the given record's view pager field
     * */
    fun getZPlatformViewPagerData(recordId: String, fieldName: String): ArrayList<ZPlatformPageContentPatternData>? {
        return null
    }

    /**
     * For image download, to control the downloading mechanism externally
     * */
    fun downloadImage(photoUrl: String, onCompletion: (ByteArray?, String?) -> Unit) {
        // The default never downloads: it calls back at once with null bytes and the same URL, so
        // callers must treat null as "no image" rather than wait.
        onCompletion.invoke(null, photoUrl)
    }

    /**
     * For drawing the SearchBar, to control the list of search suggestion externally
     * */
    fun getZPlatformSuggestionData(constraint: CharSequence?): ArrayList<ZPlatformContentPatternData>? {
        // Null means no suggestions for any constraint, including a null one.
        return null
    }

}
