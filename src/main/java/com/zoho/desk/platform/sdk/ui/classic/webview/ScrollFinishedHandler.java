/*
 * Coroutine body that records on the view which horizontal directions the page can still scroll.
 * WebViewJsBridge.onScrollFinished launches it on the main dispatcher with the two flags from the
 * page script. It stores their negations in the view's left and right blocked fields.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollFinishedHandler extends SuspendLambda implements Function2 {
    public final ContentWebView webView;
    public final boolean $canScrollLeft;
    public final boolean $canScrollRight;

    public ScrollFinishedHandler(ContentWebView contentWebView, boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$canScrollLeft = z;
        this.$canScrollRight = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollFinishedHandler(this.webView, this.$canScrollLeft, this.$canScrollRight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollFinishedHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The first flag from the script is inverted into the left-blocked state, and the second into
        // the right-blocked state.
        this.webView.leftScrollBlocked = !this.$canScrollLeft;
        // For example, canScrollLeft true and canScrollRight false give leftScrollBlocked false
        // and rightScrollBlocked true; both fields are overwritten on each run.
        this.webView.rightScrollBlocked = !this.$canScrollRight;
        return Unit.INSTANCE;
    }
}
