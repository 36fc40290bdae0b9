/*
 * Extends ZPBaseHandler's refresh with web view control: it runs scripts, exposes objects to page
 * scripts, and sets hint, content, zoom and base URL.
 */
package com.zoho.desk.platform.binder.core.handlers

import android.webkit.ValueCallback

interface ZPWebViewHandler : ZPBaseHandler
{
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>? = null)

    fun addJavascriptInterface(
        javascriptInterface: Any,
        name: String,
    )

    fun setHint(hint: String)

    // The content is handed back through ValueCallback rather than returned, and the same holds
    // for getPlainText.
    fun getContent(resultCallback: ValueCallback<String>)

    fun getPlainText(resultCallback: ValueCallback<String>)

    fun setContent(content: String, isHtml: Boolean = true)

    fun setZoomEnable(isZoomEnable: Boolean)

    fun setBaseUrl(url: String)


}
