/*
 * Implements the web-view handler by launching, for each call, a coroutine in the owning
 * WebViewData's scope. That coroutine runs a dedicated action object holding the WebViewData and
 * the call's arguments. Every method returns before its action runs. As a result,
 * evaluateJavascript, getContent and getPlainText can deliver results only through the
 * ValueCallback they are given, never as a return value. How launched calls interleave depends on
 * the scope's dispatcher.
 */
package com.zoho.desk.platform.sdk.data;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.webkit.ValueCallback;

import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler;


public final class WebViewBridge implements ZPWebViewHandler {
    public final WebViewData owner;

    public WebViewBridge(WebViewData webViewData) {
        this.owner = webViewData;
    }

    @Override
    public final void addJavascriptInterface(Object obj, String str) {
        WebViewData webViewData = this.owner;
        // The interface object and its name are handed over exactly as given.
        // EmptyCoroutineContext leaves the scope's context unchanged.
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddJavascriptInterfaceAction(webViewData, obj, str, null));
    }

    @Override
    public final void evaluateJavascript(String str, ValueCallback valueCallback) {
        WebViewData webViewData = this.owner;
        // The callback is passed on, not invoked here. If the scope is already cancelled, the job
        // is cancelled before its body runs.
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EvaluateJavascriptAction(webViewData, str, valueCallback, null));
    }

    @Override
    public final void getContent(ValueCallback valueCallback) {
        WebViewData webViewData = this.owner;
        // getContent and getPlainText below differ only in the action they launch. Both hand over
        // the callback without calling it.
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetContentAction(webViewData, valueCallback, null));
    }

    @Override
    public final void getPlainText(ValueCallback valueCallback) {
        WebViewData webViewData = this.owner;
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetPlainTextAction(webViewData, valueCallback, null));
    }

    @Override
    public final void refresh() {
        WebViewData webViewData = this.owner;
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshWebViewAction(webViewData, null));
    }

    @Override
    public final void setBaseUrl(String str) {
        WebViewData webViewData = this.owner;
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetBaseUrlAction(webViewData, str, null));
    }

    @Override
    public final void setContent(String str, boolean z) {
        WebViewData webViewData = this.owner;
        // The boolean travels with the content unchanged to the action.
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetContentAction(webViewData, str, z, null));
    }

    @Override
    public final void setHint(String str) {
        WebViewData webViewData = this.owner;
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetHintAction(webViewData, str, null));
    }

    @Override
    public final void setZoomEnable(boolean z) {
        WebViewData webViewData = this.owner;
        BuildersKt.launch(webViewData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetZoomEnableAction(webViewData, z, null));
    }
}
