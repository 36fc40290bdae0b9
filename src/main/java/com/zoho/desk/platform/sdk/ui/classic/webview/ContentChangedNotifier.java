/*
 * Coroutine body that WebViewJsBridge.onContentChanged launches on the main dispatcher when the
 * page script reports an edit. It gives the view focus and forwards the reported content string to
 * the view's listener, if one is set. It runs on the main thread because requestFocus touches the
 * view.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

import kotlinx.coroutines.CoroutineScope;

public final class ContentChangedNotifier extends SuspendLambda implements Function2 {
    public final ContentWebView webView;
    public final String $content;

    public ContentChangedNotifier(ContentWebView contentWebView, String str, Continuation continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$content = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that carries the same view and content.
        return new ContentChangedNotifier(this.webView, this.$content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentChangedNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Focus is requested whether or not a listener is set, and before the listener is called.
        this.webView.requestFocus();
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener$ui_builder_sdk_release != null) {
            webViewListener$ui_builder_sdk_release.onContentChanged(this.$content);
        }
        return Unit.INSTANCE;
    }
}
