package com.zoho.creator.ui.page

import android.webkit.JavascriptInterface
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity

/**
 * The "ZCAndroid" bridge of a page's rich-text views: their links call ZCAndroid.openURL(href)
 * instead of navigating the web view, and the URL is opened through the page's open-URL handling.
 */
class JavaScriptInterface(private val activity: ZCBaseActivity, private val fragment: ZMLPageFragment) {

    /** Called from JavaScript off the UI thread, so the URL is opened on the UI thread. */
    @JavascriptInterface
    fun openURL(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        activity.runOnUiThread {
            OpenUrlUtil.openUrl(activity, fragment, url, ZCOpenUrl.WindowType.NEW_WINDOW, "", null, 2701, null, false, false)
        }
    }
}
