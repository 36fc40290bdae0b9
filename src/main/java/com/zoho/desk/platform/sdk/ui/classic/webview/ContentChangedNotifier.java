package com.zoho.desk.platform.sdk.ui.classic.webview;

import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

import unnamed.av3;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.vlg;

/**
 * Coroutine body run when the script reports a content change; it refocuses the view and forwards
 * the new content to the listener.
 */
public final class ContentChangedNotifier extends kgf implements q27 {
    public final ContentWebView webView;
    public final String $content;

    public ContentChangedNotifier(ContentWebView contentWebView, String str, av3 continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$content = str;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new ContentChangedNotifier(this.webView, this.$content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentChangedNotifier) create((lx3) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        // Focus is requested before notifying, so the listener sees the view focused.
        this.webView.requestFocus();
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener$ui_builder_sdk_release != null) {
            // Skipped when no listener is set; the content string is passed through unchanged.
            webViewListener$ui_builder_sdk_release.onContentChanged(this.$content);
        }
        return vlg.a;
    }
}
