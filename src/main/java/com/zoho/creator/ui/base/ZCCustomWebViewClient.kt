package com.zoho.creator.ui.base

import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZCURLNew
import unnamed.CreatorApiClient

/**
 * A [WebViewClient] that can serve its own responses for allowed URLs.
 */
public open class ZCCustomWebViewClient(val resourceResolver: ZCApplication?) : WebViewClient() {

    public var isCacheEnabled: Boolean = false

    final override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // Only allowed URLs are resolved; others and unresolved requests go to the default WebView
        // handling.
        val interceptedResponse = if (CreatorApiClient.isAllowedUrl(url)) {
            val cache = this.isCacheEnabled
            // The request carries the environment and demo-user headers of the app it belongs to.
            val app = this.resourceResolver
            val headers = if (app != null) ZCURLNew.getEnvironmentHeaders(app.currentEnvironment, app.currentDemoUser) else null
            ZCBaseUtilKt.interceptWebviewUrlRequest(view, url, headers, cache)
        } else null
        return interceptedResponse ?: super.shouldInterceptRequest(view, url)
    }
}
