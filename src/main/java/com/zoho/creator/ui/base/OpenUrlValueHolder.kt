package com.zoho.creator.ui.base

import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.user.ZOHOUser

/**
 * What a screen keeps of an open-url that names another app while that app's sections are fetched:
 * the parsed url, the urls still to open after it and how the screen that raised it was opened.
 */
class OpenUrlValueHolder {
    /** The url naming the other app's component. */
    var openUrlInfo: OpenUrlUtil.OpenUrlInfo? = null
    /** The urls of the same action still to open after this one. */
    var remainingOpenUrlList: List<*>? = null
    /** Whether the form that raised the url could be stored offline. */
    var isPreviousFormIsOfflineCapable: Boolean = false
    /** The page tag the url came from, if it came from a page. */
    var htmlTag: ZCHtmlTag? = null
    var isFromHtmlView: Boolean = false
    var zohoUser: ZOHOUser? = null
    /** The request code the opened screen reports back with; -1 when no result is awaited. */
    var openUrlOtherAppRequestCode: Int = -1
    /** The fragment that raised the url, to start the screen from (so it gets the result). */
    var fragment: Fragment? = null
}
