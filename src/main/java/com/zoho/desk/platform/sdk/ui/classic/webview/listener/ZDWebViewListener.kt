/*
 * Hooks for a web view, each with a default: URL overrides return false, interception and script
 * or link content return null, and content-change messages are ignored, so implementers override
 * only what they need.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview.listener

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

interface ZDWebViewListener {
    fun shouldOverrideUrlLoading(url : String): Boolean{
        return false
    }
    fun shouldOverrideUrlLoading(request : WebResourceRequest): Boolean{
        return false
    }
    fun shouldInterceptRequest(request : WebResourceRequest): WebResourceResponse?{
        return null
    }
    fun getScriptContent(): String?{
        return null
    }
    fun getLinkContent(): String?{
        return null
    }
    fun onContentChanged(message: String){}
}
