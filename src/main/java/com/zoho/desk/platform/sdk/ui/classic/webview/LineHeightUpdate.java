package com.zoho.desk.platform.sdk.ui.classic.webview;

import unnamed.av3;
import unnamed.g7f;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.vlg;

/**
 * Coroutine body for a key-up event; it always scrolls to the cursor using the reported line
 * height.
 */
public final class LineHeightUpdate extends kgf implements q27 {
    public final ContentWebView webView;
    public final String $value;

    public LineHeightUpdate(ContentWebView contentWebView, String str, av3 continuation) {
        super(2, continuation);
        this.webView = contentWebView;
        this.$value = str;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new LineHeightUpdate(this.webView, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LineHeightUpdate) create((lx3) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        String value = this.$value;
        Float parsed;
        float floatValue;
        // Unparsable or missing values fall back to 0.
        if (value != null && (parsed = g7f.s(value)) != null) {
            floatValue = parsed;
        } else {
            floatValue = 0.0F;
        }
        // For example, "20" scrolls with 20.0, and a null value scrolls with 0.
        ContentWebView.scrollToCursor(this.webView, floatValue);
        return vlg.a;
    }
}
