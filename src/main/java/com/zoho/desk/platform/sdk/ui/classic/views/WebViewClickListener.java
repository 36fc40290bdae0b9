/*
 * Click listener for a ContentWebView whose action depends on childIndex: 0 calls
 * WebViewBinder.releaseWebView, and any other value calls WebViewItemFactory.resetWebView, each
 * with the clicked view.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.view.View;

import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.v2.ui.component.WebViewItemFactory;

/** Adapts [View.OnClickListener] lambdas for View.setOnClickListener. */
public final class WebViewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and it selects the branch in onClick.
     */
    public final int childIndex;
    public final ContentWebView webView;

    public WebViewClickListener(ContentWebView webView, int childIndex) {
        this.childIndex = childIndex;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        switch (childIndex) {
            case 0:
                WebViewBinder.releaseWebView(webView, v);
                return;
            default:
                WebViewItemFactory.resetWebView(webView, v);
        }
    }
}
