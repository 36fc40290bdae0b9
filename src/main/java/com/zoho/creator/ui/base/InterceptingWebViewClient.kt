package com.zoho.creator.ui.base

import android.webkit.WebView
import unnamed.AppInfo
import unnamed.UrlWindowType

class InterceptingWebViewClient(appInfo: AppInfo) : ZCCustomWebViewClient(appInfo) {

    /**
     * Every navigation is sent to a new window and returning true keeps it out of this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, anyUrl: String): Boolean {
        ZCBaseUtil.openUrlWithResult(anyUrl, ZCBaseUtil.currentActivity, null, UrlWindowType.NEW_WINDOW, null, -1, null)
        return true
    }
}
