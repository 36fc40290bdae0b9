/*
 * Sends each WebView resource request whose URL starts with the Creator server or export server
 * prefix to ZCBaseUtil.interceptWebRequest, and leaves every other URL to the default
 * WebViewClient handling.
 */
package com.zoho.creator.ui.page;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.creator.ui.base.ZCBaseUtil;

public class CustomWebViewClient extends android.webkit.WebViewClient {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This is a plain, case-sensitive prefix test, and a match on either prefix goes to the
        // same interceptor.
        if (url.startsWith(ZCBaseUtil.getCreatorServerDomainWithPrefix()) || url.startsWith(ZCBaseUtil.getCreatorExportServerDomainWithPrefix())) {
            return ZCBaseUtil.interceptWebRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
