/*
 * Callback that re-runs conditional styling for a web view each time a String is emitted. It first
 * null-checks the five captured objects: the content web view, its container, the item, the screen
 * data and the component data. It then calls ComponentUtils.bindCondition with the item, the
 * screen data and the component data's current conditional value. With them it passes a freshly
 * built WebViewStyleBinder that wraps all five objects.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.WebViewStyleBinder;


public final class WebViewItemBinder extends Lambda implements Function1 {
    public final ComponentData data;
    public final ZPlatformUIProto.ZPItem item;
    public final ContentWebView webViewState;
    public final WebViewContainer webViewHost;
    public final ScreenComponentData util;

    public WebViewItemBinder(ContentWebView contentWebView, WebViewContainer webViewContainer,
            ZPlatformUIProto.ZPItem zPItem, ScreenComponentData screenComponentData,
            ComponentData componentData) {
        super(1);
        this.webViewState = contentWebView;
        this.webViewHost = webViewContainer;
        this.item = zPItem;
        this.util = screenComponentData;
        this.data = componentData;
    }

    @Override
    public final Object invoke(Object o) {
        // The emitted string is only a trigger; the condition input is read from
        // componentData.getConditionalValue() at call time.
        String str = (String) o;
        ContentWebView contentWebView = this.webViewState;
        WebViewContainer webViewContainer = this.webViewHost;
        ZPlatformUIProto.ZPItem zPItem = this.item;
        ScreenComponentData screenComponentData = this.util;
        ComponentData componentData = this.data;
        // Each getClass() throws NullPointerException if that captured object is null, so the
        // failure surfaces here before bindCondition or the style binder is created.
        contentWebView.getClass();
        webViewContainer.getClass();
        zPItem.getClass();
        screenComponentData.getClass();
        componentData.getClass();
        // Re-evaluates the item's conditional value and restyles the web view accordingly.
        ComponentUtils.bindCondition(zPItem, screenComponentData,
                componentData.getConditionalValue(),
                new WebViewStyleBinder(webViewContainer, zPItem, componentData, contentWebView,
                        screenComponentData));
        return Unit.INSTANCE;
    }
}
