package com.zoho.desk.platform.sdk.ui.classic.webview;

import unnamed.av3;
import unnamed.g7f;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.vlg;

/**
 * Coroutine body for a focus change; it scrolls to the cursor only when the enabled string reads
 * as true.
 */
public final class ConditionalLineHeightUpdate extends kgf implements q27 {
    public final String $enabled;
    public final ContentWebView webView;
    public final String $value;

    public ConditionalLineHeightUpdate(String str, ContentWebView contentWebView, String str2, av3 continuation) {
        super(2, continuation);
        this.$enabled = str;
        this.webView = contentWebView;
        this.$value = str2;
    }

    @Override
    public final av3 create(Object obj, av3 continuation) {
        return new ConditionalLineHeightUpdate(this.$enabled, this.webView, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalLineHeightUpdate) create((lx3) obj, (av3) obj2)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h14.K(obj);
        // parseBoolean accepts only "true" in any case; null or any other text skips the scroll.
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
            // For example, a value of "18.5" scrolls with 18.5, and "abc" scrolls with 0.
            ContentWebView.scrollToCursor(this.webView, floatValue);
        }
        return vlg.a;
    }
}
