package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;

import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// b -> view.visibility = (b ? View.VISIBLE : View.GONE)
public final class WebViewVisibilityBinder extends AbstractFunctionBase implements UnaryFunction {
    public final WebViewContainer view;

    public WebViewVisibilityBinder(WebViewContainer view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        boolean b = (Boolean) obj;
        // GONE hides the whole container, taking it out of layout.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
        return UnitValue.INSTANCE;
    }
}
