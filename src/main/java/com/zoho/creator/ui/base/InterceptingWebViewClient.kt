/*
 * A web view client that keeps every link out of the WebView. Each URL goes to openUrlWithResult
 * as a new window on the current activity, which must be non-null, and returning true marks the
 * load handled.
 */
package com.zoho.creator.ui.base

import android.webkit.WebView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl

class InterceptingWebViewClient(appInfo: ZCApplication?) : ZCCustomWebViewClient(appInfo) {

    override fun shouldOverrideUrlLoading(view: WebView, anyUrl: String): Boolean {
        ZCBaseUtil.openUrlWithResult(anyUrl, ZCBaseUtil.currentActivity!!, null, ZCOpenUrl.WindowType.NEW_WINDOW, null, -1, null)
        return true
    }
}
