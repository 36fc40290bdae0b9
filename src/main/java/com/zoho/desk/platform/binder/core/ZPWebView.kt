/*
 * The web view asks this binder for its link and script content, then calls it back as content
 * loads, finishes and changes. The three override hooks default to false, false and null, which,
 * as with WebViewClient, leave every URL and request to the WebView itself.
 */
package com.zoho.desk.platform.binder.core

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler
import com.zoho.desk.platform.binder.core.util.ZPItemBinder

/**
 * A web view's binder: the content it loads and what happens while it loads.
 */
interface ZPWebView : ZPItemBinder {

    fun onWebViewHandler(webViewHandler: ZPWebViewHandler)

    fun getLinkContent(): String?

    fun getScriptContent(): String?

    fun onContentLoaded()

    fun onPageFinished()

    fun onContentChanged(content: String)

    fun shouldOverrideUrlLoading(url: String): Boolean = false

    fun shouldOverrideUrlLoading(request: WebResourceRequest): Boolean = false

    fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? = null
}
