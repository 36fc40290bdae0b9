/*
 * Carries out web view commands for a ScreenFragment2 on the ContentWebView that sits as the first
 * child of its containerWrapper. Each WebViewEvent subtype maps to one ContentWebView call:
 * reload, base URL, JavaScript interface, script evaluation, content or plain text through a
 * callback, HTML loading, hint, or zoom. invoke builds a new instance through create that holds
 * the event in value. Commands are dropped when the container is empty or its first child is not a
 * ContentWebView.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.util.BooleanEvent;
import com.zoho.desk.platform.sdk.util.CallbackEvent;
import com.zoho.desk.platform.sdk.util.CallbackEvent2;
import com.zoho.desk.platform.sdk.util.EvaluateJavascriptEvent;
import com.zoho.desk.platform.sdk.util.JavascriptInterfaceEvent;
import com.zoho.desk.platform.sdk.util.LoadDataWithBaseUrlEvent;
import com.zoho.desk.platform.sdk.util.ReloadEvent;
import com.zoho.desk.platform.sdk.util.SetBaseUrlEvent;
import com.zoho.desk.platform.sdk.util.SetHintEvent;
import com.zoho.desk.platform.sdk.util.WebViewEvent;

import unnamed.FormUtils;
import unnamed.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewCommandHandler extends SuspendLambda implements Function2 {
    public Object value;
    public final ScreenFragment2 fragment;

    public WebViewCommandHandler(ScreenFragment2 screenFragment2, Continuation continuation) {
        super(2, continuation);
        this.fragment = screenFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WebViewCommandHandler webViewCommandHandler = new WebViewCommandHandler(this.fragment, continuation);
        webViewCommandHandler.value = obj;
        return webViewCommandHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebViewCommandHandler webViewCommandHandler = (WebViewCommandHandler) create((WebViewEvent) obj, (Continuation) obj2);
        return webViewCommandHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ContentWebView contentWebView;
        FormUtils.throwIfFailed(obj);
        WebViewEvent webViewEvent = (WebViewEvent) this.value;
        // containerWrapper must already be set; a null value skips this whole block and reaches
        // the throwUninitializedProperty call at the end.
        ViewGroup viewGroup = this.fragment.containerWrapper;
        if (viewGroup != null) {
            View view = null;
            // An empty container is nulled here, so the child lookup below is skipped rather than
            // asking for index 0 of no children.
            if (viewGroup.getChildCount() <= 0) {
                viewGroup = null;
            }
            if (viewGroup != null) {
                // Only index 0 is examined; a ContentWebView at any other position is never found.
                view = MediaUtils.getChildAtOrThrow(viewGroup, 0);
            }
            if (view instanceof ContentWebView) {
                contentWebView = (ContentWebView) view;
            } else {
                contentWebView = null;
            }
            // With no matching view the event is discarded, and it is not retried when the web
            // view appears later.
            if (contentWebView != null) {
                // The first matching instanceof branch wins, and an event of any other subtype
                // falls through untouched.
                if (webViewEvent instanceof ReloadEvent) {
                    contentWebView.reload();
                } else if (webViewEvent instanceof SetBaseUrlEvent) {
                    contentWebView.setBaseUrl(((SetBaseUrlEvent) webViewEvent).baseUrl);
                } else if (webViewEvent instanceof JavascriptInterfaceEvent) {
                    JavascriptInterfaceEvent javascriptInterfaceEvent = (JavascriptInterfaceEvent) webViewEvent;
                    contentWebView.addJavascriptInterface(javascriptInterfaceEvent.bridge, javascriptInterfaceEvent.name);
                } else if (webViewEvent instanceof EvaluateJavascriptEvent) {
                    EvaluateJavascriptEvent evaluateJavascriptEvent = (EvaluateJavascriptEvent) webViewEvent;
                    // The script result reaches the caller only through the supplied callback, not
                    // through this handler's return value.
                    contentWebView.evaluateJavascript(evaluateJavascriptEvent.script, evaluateJavascriptEvent.callback);
                } else if (webViewEvent instanceof CallbackEvent) {
                    contentWebView.getContent(((CallbackEvent) webViewEvent).callback);
                } else if (webViewEvent instanceof CallbackEvent2) {
                    contentWebView.getPlainText(((CallbackEvent2) webViewEvent).callback);
                } else if (webViewEvent instanceof LoadDataWithBaseUrlEvent) {
                    LoadDataWithBaseUrlEvent loadDataWithBaseUrlEvent = (LoadDataWithBaseUrlEvent) webViewEvent;
                    contentWebView.loadHtml(loadDataWithBaseUrlEvent.baseUrl, loadDataWithBaseUrlEvent.data);
                } else if (webViewEvent instanceof SetHintEvent) {
                    contentWebView.setHint(((SetHintEvent) webViewEvent).hint);
                } else if (webViewEvent instanceof BooleanEvent) {
                    contentWebView.setZoomEnable(((BooleanEvent) webViewEvent).enabled);
                }
            }
            return Unit.INSTANCE;
        }
        // Reached only when containerWrapper is null; the call throws an error naming the
        // property, so the throw on the next line is never executed.
        Intrinsics.throwUninitializedProperty("containerWrapper");
        throw null;
    }
}
