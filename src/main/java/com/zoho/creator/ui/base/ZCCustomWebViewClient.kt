package com.zoho.creator.ui.base

import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.ApiRequestHelper
import com.zoho.creator.framework.model.ZCApplication
import unnamed.AppHelper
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
            ApiRequestHelper.resolveRequest(this.resourceResolver, url).let {
                if (it != null) ZCBaseUtilKt.interceptWebviewUrlRequest(view, AppHelper.getRequestData(it), it.params, cache) else null
            }
        } else null
        return interceptedResponse ?: super.shouldInterceptRequest(view, url)
    }
}
