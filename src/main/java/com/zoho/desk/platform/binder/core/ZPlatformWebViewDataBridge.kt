/*
 * Declares callbacks for a web view screen: supplying link and script content, deciding URL
 * loading and request interception, and hearing focus, page and content events. Only initialize
 * lacks a default body.
 */
package com.zoho.desk.platform.binder.core

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler

interface ZPlatformWebViewDataBridge {
    fun getLinkContent() : String? {
        return null
    }
    fun getScriptContent(): String? {
        return null
    }
    fun onContentLoaded() {}
    /**
     * The two overloads take either a URL string or a WebResourceRequest, and both default to
     * false.
     */
    fun shouldOverrideUrlLoading(url: String?): Boolean {
        return false
    }

    fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        return false
    }

    /**
     * The default returns null, so no substitute response is given for any request.
     */
    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        return null
    }
    fun onFocusChange(hasFocus: Boolean) {}
    fun onPageFinished() {}
    fun onContentChanged(content: String) {}
    fun initialize(webViewHandler: ZPlatformOnWebViewHandler?)
}
