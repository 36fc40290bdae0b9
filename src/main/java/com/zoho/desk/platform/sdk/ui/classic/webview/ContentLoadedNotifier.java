/*
 * Coroutine body that reports a finished content load to the view's listener. WebViewJsBridge runs
 * it through DelayedBlock and BlockRunner, inside a coroutine launched on the IO dispatcher, after
 * a 150 ms delay. When the view's platformV2 flag is set, the listener also receives the loaded
 * content through onContentChanged. It therefore gets the initial content without a separate
 * change event from the page.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

import kotlinx.coroutines.CoroutineScope;

public final class ContentLoadedNotifier extends SuspendLambda implements Function2 {
    public final ContentWebView webView;
    public final String $content;

    public ContentLoadedNotifier(ContentWebView contentWebView, String str, Continuation continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$content = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentLoadedNotifier(this.webView, this.$content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContentLoadedNotifier) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // onContentLoaded is called before onContentChanged, so a listener sees the load before
        // the content.
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener$ui_builder_sdk_release != null) {
            webViewListener$ui_builder_sdk_release.onContentLoaded();
        }
        // Without platformV2, the content string carried by the bridge call goes unused.
        if (this.webView.platformV2) {
            WebViewListener webViewListener$ui_builder_sdk_release2 = this.webView.getWebViewListener$ui_builder_sdk_release();
            if (webViewListener$ui_builder_sdk_release2 != null) {
                webViewListener$ui_builder_sdk_release2.onContentChanged(this.$content);
            }
        }
        return Unit.INSTANCE;
    }
}
