/*
 * Callback that sets the enabled state of the captured WebViewContainer from each emitted Boolean,
 * returning Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;


public final class WebViewEnabledBinder extends Lambda implements Function1 {
    public final WebViewContainer webViewHost;

    public WebViewEnabledBinder(WebViewContainer webViewHost2) {
        super(1);
        this.webViewHost = webViewHost2;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean bool2 = (Boolean) o;
        // A null emission fails on unboxing with NullPointerException before setEnabled is
        // reached.
        this.webViewHost.setEnabled(bool2.booleanValue());
        return Unit.INSTANCE;
    }
}
