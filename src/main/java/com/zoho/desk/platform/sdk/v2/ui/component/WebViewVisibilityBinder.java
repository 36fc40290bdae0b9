/*
 * Shows or hides the captured web view container from a boolean flag, using GONE so that a hidden
 * container takes no layout space.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;


// b -> view.visibility = (b ? View.VISIBLE : View.GONE)
public final class WebViewVisibilityBinder extends Lambda implements Function1 {
    public final WebViewContainer view;

    public WebViewVisibilityBinder(WebViewContainer view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        // A null flag throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        boolean b = (Boolean) obj;
        view.setVisibility(b ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
