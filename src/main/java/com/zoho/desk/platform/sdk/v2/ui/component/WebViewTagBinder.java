/*
 * Callback that stores each emitted ScreenComponentData as the tag of the captured
 * WebViewContainer, so code holding the container can read it back with getTag().
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class WebViewTagBinder extends Lambda implements Function1 {
    public final WebViewContainer webViewHost;

    public WebViewTagBinder(WebViewContainer webViewHost2) {
        super(1);
        this.webViewHost = webViewHost2;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // Throws NullPointerException when null is emitted, so the container's tag is only ever
        // set to a real screen data object by this callback.
        screenComponentData2.getClass();
        this.webViewHost.setTag(screenComponentData2);
        return Unit.INSTANCE;
    }
}
