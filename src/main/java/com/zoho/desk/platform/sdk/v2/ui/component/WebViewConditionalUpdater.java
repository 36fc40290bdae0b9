/*
 * Reapplies the conditional style to a web view and its container when invoked, using the
 * conditional value the component data holds at that moment. The item, screen data, component data
 * and both views are captured at construction. Each call builds a fresh WebViewStyleBinder from
 * them and passes it to ComponentUtils.applyConditionalStyle, the same call WebViewItemFactory
 * makes once when the view is created.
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


public final class WebViewConditionalUpdater extends Lambda implements Function1 {
    public final ContentWebView webView;
    public final WebViewContainer webViewContainer;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData componentListener;
    public final ComponentData data;

    @Override
    public final Object invoke(Object o) {
        Integer num = (Integer) o;
        ContentWebView view = webView;
        WebViewContainer viewGroup = webViewContainer;
        ZPlatformUIProto.ZPItem zpItem = item;
        ScreenComponentData screenComponentData = componentListener;
        ComponentData componentData = data;
        // These getClass() calls make any null captured value throw NullPointerException before
        // styling starts.
        view.getClass();
        viewGroup.getClass();
        zpItem.getClass();
        screenComponentData.getClass();
        componentData.getClass();
        // The conditional value is read on every call, so a value changed since the last call
        // takes effect here.
        ComponentUtils.applyConditionalStyle(zpItem, screenComponentData, data.getConditionalValue(), new WebViewStyleBinder(viewGroup, zpItem,
                componentData, view, screenComponentData));
        return Unit.INSTANCE;
    }

    public WebViewConditionalUpdater(ContentWebView contentWebView, WebViewContainer webViewContainer, ZPlatformUIProto.ZPItem item,
                                     ScreenComponentData componentListener, ComponentData data) {
        super(1);
        webView = contentWebView;
        this.webViewContainer = webViewContainer;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }
}
