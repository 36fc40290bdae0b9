/*
 * Keeps at most one pending open-URL request per window name. New entries are accepted only for
 * names listed in iframeNames.
 */
package com.zoho.creator.ui.page

import com.zoho.creator.framework.model.components.ZCOpenUrl

class IframeHelperForPopup(val iframeNames: List<String>) {

    var pendingIframeOpenUrls: ArrayList<ZCOpenUrl>? = null
        private set

    /**
     * Returns true when an entry is replaced or added. Returns false when no pending entry matches
     * and the window name is not one of iframeNames.
     */
    fun addPendingIframeOpenUrl(zcOpenUrl: ZCOpenUrl): Boolean {
        if (pendingIframeOpenUrls == null) {
            pendingIframeOpenUrls = ArrayList()
        }
        // A URL aimed at an already pending window replaces the earlier one
        for (index in 0 until pendingIframeOpenUrls!!.size) {
            if (pendingIframeOpenUrls!![index].openUrlWindowName == zcOpenUrl.openUrlWindowName) {
                pendingIframeOpenUrls!![index] = zcOpenUrl
                return true
            }
        }
        return if (iframeNames.contains(zcOpenUrl.openUrlWindowName)) {
            pendingIframeOpenUrls!!.add(zcOpenUrl)
        } else {
            false
        }
    }
}
