package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * Callback that stores the received screen data as the web view container's tag.
 */
public final class WebViewTagBinder extends AbstractFunctionBase implements UnaryFunction {
    public final WebViewContainer webViewHost;

    public WebViewTagBinder(WebViewContainer webViewHost2) {
        super(1);
        this.webViewHost = webViewHost2;
    }

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData screenComponentData2 = (ScreenComponentData) o;
        // The getClass call throws on a null value, so a null is never stored as the tag.
        screenComponentData2.getClass();
        this.webViewHost.setTag(screenComponentData2);
        return UnitValue.INSTANCE;
    }
}
