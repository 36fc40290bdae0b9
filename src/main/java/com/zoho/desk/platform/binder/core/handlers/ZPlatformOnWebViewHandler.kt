/*
 * Declares web view operations without extending ZPBaseHandler, unlike ZPWebViewHandler, and
 * spells the base URL setter setBaseURL.
 */
package com.zoho.desk.platform.binder.core.handlers

import android.webkit.ValueCallback

interface ZPlatformOnWebViewHandler {

    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>? = null)

    fun addJavascriptInterface(
        javascriptInterface: Any,
        name: String,
    )

    fun setBaseURL(baseURL: String)

    /**
     * isHtml has no default here, unlike ZPWebViewHandler.setContent.
     */
    fun setContent(content: String, isHtml: Boolean)

    fun setZoomEnable(enableZoom: Boolean)

    fun setHint(hint: String)

    fun getContent(resultCallback: ValueCallback<String>)

    fun getPlainText(resultCallback: ValueCallback<String>)
}
