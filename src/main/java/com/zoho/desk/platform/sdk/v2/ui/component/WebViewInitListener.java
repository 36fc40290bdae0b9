/*
 * Receives initialization progress from a ZPWebView. On SUCCESS it loads the binder's script and
 * link content into the captured ContentWebView; every other progress value is ignored.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.binder.core.util.ZPInitializeProgress;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;


// Once the binder reports SUCCESS, loads its script and link content into the web view.
public final class WebViewInitListener extends Lambda implements Function1 {
    public final ContentWebView handler;
    public final ZPWebView view;

    public WebViewInitListener(ContentWebView handler, ZPWebView view) {
        super(1);
        this.handler = handler;
        this.view = view;
    }

    @Override
    public Object invoke(Object p1) {
        ZPInitializeProgress it = (ZPInitializeProgress) p1;
        // Each SUCCESS report triggers a load, so repeated reports reload the content.
        if (it == ZPInitializeProgress.SUCCESS) {
            // Script content goes in the data position and link content in the base URL position,
            // the same order loadHtml gets from LoadDataWithBaseUrlEvent.
            handler.loadHtml(view.getScriptContent(), view.getLinkContent());
        }
        return Unit.INSTANCE;
    }
}
