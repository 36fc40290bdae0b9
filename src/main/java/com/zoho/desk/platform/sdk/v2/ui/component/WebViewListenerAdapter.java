/*
 * Implements the web view listener by delegating to a ZPWebView. URL override checks, request
 * interception and page and content load events pass straight through, and their results are
 * returned unchanged. Content changes run the listener's default handling first, and then reach
 * the binder only under the item's action rule.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener$DefaultImpls;

// Forwards each web view listener callback to the wrapped ZPWebView; content
// changes are passed on only when the item declares an onTextChange action.
public final class WebViewListenerAdapter implements WebViewListener {

    public final ZPWebView webView;
    public final ZPlatformUIProto.ZPItem item;

    public WebViewListenerAdapter(ZPWebView webView, ZPlatformUIProto.ZPItem item) {
        this.webView = webView;
        this.item = item;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return webView.shouldOverrideUrlLoading(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return webView.shouldInterceptRequest(request);
    }

    @Override
    public void onPageFinished() {
        webView.onPageFinished();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        // Both overloads, string URL and request, delegate on their own, so the binder answers
        // each kind separately.
        return webView.shouldOverrideUrlLoading(request);
    }

    @Override
    public void onContentChanged(String content) {
        // The interface's default handling runs for every change, whether or not the change is
        // then forwarded.
        ZDWebViewListener$DefaultImpls.onContentChanged(this, content);
        Object match = null;
        // Actions are scanned in order and the scan stops at the first onTextChange; only whether
        // one exists matters. An empty action list leaves match null.
        for (Object action : item.getActionsList()) {
            if (((ZPlatformUIProto.ZPAction) action).getUiActionType()
                    == ZPlatformUIProto.ZPAction.ZPActionType.onTextChange) {
                match = action;
                break;
            }
        }
        if (((ZPlatformUIProto.ZPAction) match) != null) {
            webView.onContentChanged(content);
        }
    }

    @Override
    public void onContentLoaded() {
        webView.onContentLoaded();
    }
}
