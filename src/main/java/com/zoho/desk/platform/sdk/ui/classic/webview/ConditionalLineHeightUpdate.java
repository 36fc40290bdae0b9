/*
 * Coroutine body that WebViewJsBridge.onFocusChange launches on the main dispatcher. It moves the
 * view to its cursor only when the first string reads as true. In that case the second string is
 * turned into a float and passed to ContentWebView.scrollToCursor.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import unnamed.g7f;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalLineHeightUpdate extends SuspendLambda implements Function2 {
    public final String $enabled;
    public final ContentWebView webView;
    public final String $value;

    public ConditionalLineHeightUpdate(String str, ContentWebView contentWebView, String str2, Continuation continuation) {
        super(2, continuation);
        this.$enabled = str;
        this.webView = contentWebView;
        this.$value = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalLineHeightUpdate(this.$enabled, this.webView, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance carrying the same captured strings and view, and its body
        // then runs with a Unit result.
        return ((ConditionalLineHeightUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Boolean.parseBoolean ignores case and returns false for null or any other text, so
        // "TRUE" scrolls, while "yes", "1" or a missing flag does nothing.
        if (Boolean.parseBoolean(this.$enabled)) {
            String value = this.$value;
            Float parsed;
            float floatValue;
            // Unparsable or missing values fall back to 0.
            if (value != null && (parsed = g7f.s(value)) != null) {
                floatValue = parsed;
            } else {
                floatValue = 0.0F;
            }
            ContentWebView.scrollToCursor(this.webView, floatValue);
        }
        return Unit.INSTANCE;
    }
}
