package com.zoho.desk.platform.sdk.ui.classic.webview;

import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

import unnamed.av3;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.vlg;

/**
 * Coroutine body run after the script reports loaded content; it signals the listener that loading
 * has finished.
 */
public final class ContentLoadedNotifier extends kgf implements q27 {
    public final ContentWebView webView;
    public final String $content;

    public ContentLoadedNotifier(ContentWebView contentWebView, String str, av3 continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$content = str;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new ContentLoadedNotifier(this.webView, this.$content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentLoadedNotifier) create((lx3) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener$ui_builder_sdk_release != null) {
            // Skipped when no listener is set.
            webViewListener$ui_builder_sdk_release.onContentLoaded();
        }
        // On platform version 2 the loaded content is also reported as a content change, after the
        // load notice.
        if (this.webView.platformV2) {
            WebViewListener webViewListener$ui_builder_sdk_release2 = this.webView.getWebViewListener$ui_builder_sdk_release();
            if (webViewListener$ui_builder_sdk_release2 != null) {
                // The listener is fetched again, so a listener set or cleared in between is the
                // one that gets the call.
                webViewListener$ui_builder_sdk_release2.onContentChanged(this.$content);
            }
        }
        return vlg.a;
    }
}
