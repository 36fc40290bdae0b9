/*
 * Turns each WebViewEvent into the matching call on the captured ContentWebView, covering loading,
 * scripting, content reads through callbacks, hint and zoom. Checks run in a fixed order and stop
 * at the first match. An event of any other type has no effect.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.webview.ContentWebView;
import com.zoho.desk.platform.sdk.util.BooleanEvent;
import com.zoho.desk.platform.sdk.util.CallbackEvent;
import com.zoho.desk.platform.sdk.util.CallbackEvent2;
import com.zoho.desk.platform.sdk.util.EvaluateJavascriptEvent;
import com.zoho.desk.platform.sdk.util.JavascriptInterfaceEvent;
import com.zoho.desk.platform.sdk.util.LoadDataWithBaseUrlEvent;
import com.zoho.desk.platform.sdk.util.ReloadEvent;
import com.zoho.desk.platform.sdk.util.SetBaseUrlEvent;
import com.zoho.desk.platform.sdk.util.SetHintEvent;
import com.zoho.desk.platform.sdk.util.WebViewEvent;


// event -> applies the web view event to the web view
public final class WebViewCommandHandler extends Lambda implements Function1 {
    public final ContentWebView webView;

    public WebViewCommandHandler(ContentWebView webView) {
        super(1);
        this.webView = webView;
    }

    @Override
    public Object invoke(Object p1) {
        WebViewEvent it = (WebViewEvent) p1;
        WebViewEvent ev = it;
        // The reload event is matched by equals against its single instance, and every other event
        // by its class, in this order.
        if (ev.equals(ReloadEvent.INSTANCE)) { webView.reload(); }
        else if (ev instanceof SetBaseUrlEvent) { webView.setBaseUrl(((SetBaseUrlEvent) ev).baseUrl); }
        else if (ev instanceof JavascriptInterfaceEvent) { JavascriptInterfaceEvent e = (JavascriptInterfaceEvent) ev; webView.addJavascriptInterface(e.obj, e.name); }
        else if (ev instanceof EvaluateJavascriptEvent) { EvaluateJavascriptEvent e = (EvaluateJavascriptEvent) ev; webView.evaluateJavascript(e.script, e.callback); }
        else if (ev instanceof CallbackEvent) { webView.getContent(((CallbackEvent) ev).callback); }
        else if (ev instanceof CallbackEvent2) { webView.getPlainText(((CallbackEvent2) ev).callback); }
        else if (ev instanceof LoadDataWithBaseUrlEvent) {
            // This local refers to the same instance as the field, so this branch acts on the same
            // web view as every other branch.
            ContentWebView webView = this.webView;
            LoadDataWithBaseUrlEvent loadDataWithBaseUrlEvent = (LoadDataWithBaseUrlEvent) ev;
            // The data and base URL both come from the same event, and loadHtml takes the data
            // first.
            webView.loadHtml(loadDataWithBaseUrlEvent.data, loadDataWithBaseUrlEvent.baseUrl);
        } else if (ev instanceof SetHintEvent) {
            // The hint goes to the web view's own setHint.
            webView.setHint(((SetHintEvent) ev).hint);
        } else if (ev instanceof BooleanEvent) {
            // The flag drives zoom: true enables it and false disables it.
            webView.setZoomEnable(((BooleanEvent) ev).enabled);
        }
        // Events that match no branch reach here without any effect.
        return Unit.INSTANCE;
    }
}
