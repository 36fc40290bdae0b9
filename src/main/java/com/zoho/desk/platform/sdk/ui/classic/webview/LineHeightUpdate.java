/*
 * Coroutine body that WebViewJsBridge.onKeyUp launches on the main dispatcher, one coroutine per
 * key-up. It converts the string sent by the page into a float and passes it to
 * ContentWebView.scrollToCursor.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import unnamed.g7f;
import kotlinx.coroutines.CoroutineScope;

public final class LineHeightUpdate extends SuspendLambda implements Function2 {
    public final ContentWebView webView;
    public final String $value;

    public LineHeightUpdate(ContentWebView contentWebView, String str, Continuation continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LineHeightUpdate(this.webView, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LineHeightUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String value = this.$value;
        Float parsed;
        float floatValue;
        // Unparsable or missing values fall back to 0.
        if (value != null && (parsed = g7f.s(value)) != null) {
            floatValue = parsed;
        } else {
            floatValue = 0.0F;
        }
        // No enable flag is checked here, unlike the focus-change path. Even a null or unparsed
        // value still reaches scrollToCursor, as 0.
        ContentWebView.scrollToCursor(this.webView, floatValue);
        return Unit.INSTANCE;
    }
}
