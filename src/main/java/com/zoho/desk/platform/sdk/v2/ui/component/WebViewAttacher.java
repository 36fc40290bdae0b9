/*
 * Connects a content web view to an item binder when that binder is a ZPWebView. It passes the
 * optional bridge, starts initialization with a listener that loads content on success, and
 * installs an adapter that forwards web view callbacks to the binder. Binders of other types are
 * left untouched.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.binder.core.util.ZPItemBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.WebViewData;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;


// binder -> when it is a ZPWebView, hooks it up to the web view and its listener
public final class WebViewAttacher extends Lambda implements Function1 {
    public final ContentWebView handler;
    public final ZPlatformUIProto.ZPItem item;
    public final WebViewData settings;

    public WebViewAttacher(ContentWebView handler, ZPlatformUIProto.ZPItem item, WebViewData settings) {
        super(1);
        this.handler = handler;
        this.item = item;
        this.settings = settings;
    }

    @Override
    public Object invoke(Object p1) {
        ZPItemBinder it = (ZPItemBinder) p1;
        if (it instanceof ZPWebView) {
            ZPWebView zpWebView = (ZPWebView) it;
            WebViewData data = settings;
            // When there are no settings, no bridge is passed, but initialization and listener
            // setup still go ahead.
            if (data != null) {
                zpWebView.onWebViewHandler(data.bridge);
            }
            zpWebView.initialize(new WebViewInitListener(handler, zpWebView));
            // The adapter is installed after initialize is called, and it replaces any listener
            // set earlier on this handler.
            handler.setWebViewListener(new WebViewListenerAdapter(zpWebView, item));
        }
        return Unit.INSTANCE;
    }
}
