package com.zoho.desk.platform.sdk.ui.classic.webview;

import unnamed.av3;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.vlg;

/**
 * Coroutine body that stores the scroll limits reported by the script on the view.
 */
public final class ScrollFinishedHandler extends kgf implements q27 {
    public final ContentWebView webView;
    public final boolean $canScrollLeft;
    public final boolean $canScrollRight;

    public ScrollFinishedHandler(ContentWebView contentWebView, boolean z, boolean z2, av3 continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$canScrollLeft = z;
        this.$canScrollRight = z2;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new ScrollFinishedHandler(this.webView, this.$canScrollLeft, this.$canScrollRight, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollFinishedHandler) create((lx3) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        // The first flag from the script is stored as the left-blocked state, and the second as
        // the right-blocked state.
        this.webView.leftScrollBlocked = this.$canScrollLeft;
        this.webView.rightScrollBlocked = this.$canScrollRight;
        return vlg.a;
    }
}
