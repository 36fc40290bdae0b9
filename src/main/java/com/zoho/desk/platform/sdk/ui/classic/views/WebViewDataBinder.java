/*
 * Rebinds a ContentWebView inside its WebViewContainer each time new view data arrives. Each call
 * reads the web view's tag once, and a NavigationData tag may override the key and the config.
 * Each missing override falls back to the value captured at construction before WebViewBinder does
 * the binding.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.WebViewContainer;


public final class WebViewDataBinder extends Lambda implements Function1 {
    public final String defaultKey;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig itemContext;
    public final WebViewContainer webViewHost;
    public final ContentWebView webView;

    public WebViewDataBinder(ContentWebView contentWebView, String str, ClassicConfig classicConfig, WebViewContainer webViewContainer, ZPlatformUIProto.ZPItem zPItem) {
        super(1);
        this.webView = contentWebView;
        this.defaultKey = str;
        this.itemContext = classicConfig;
        this.webViewHost = webViewContainer;
        this.item = zPItem;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformViewData data = (ZPlatformViewData) o;
        Object tag = this.webView.getTag();
        // A tag of any other type, or no tag, yields null, and then both defaults are used.
        NavigationData navData = (NavigationData) (!(tag instanceof NavigationData) ? null : tag);

        // Resolve key
        String key = (navData != null) ? navData.keyOverride : null;
        if (key == null) {
            key = this.defaultKey;
        }

        // Resolve config
        ClassicConfig config = (navData != null) ? navData.configOverride : null;
        // The config is resolved independently of the key. For example, a tag with keyOverride set
        // and configOverride null pairs the override key with itemContext.
        if (config == null) {
            config = this.itemContext;
        }

        // Bind to WebView
        String itemKey = this.item.getKey();

        WebViewBinder.bindWebView(
                this.webView,
                data,
                this.webViewHost,
                key,
                itemKey,
                config,
                this.item
        );

        return Unit.INSTANCE;
    }

}
