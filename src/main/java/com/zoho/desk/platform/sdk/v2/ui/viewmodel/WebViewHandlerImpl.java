package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import android.webkit.ValueCallback;

import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler;

import unnamed.e4h;
import unnamed.hli;

/**
 * Checks the web view handler arguments, then runs each call later as an action launched in the
 * view model's scope.
 */
public final class WebViewHandlerImpl implements ZPWebViewHandler {
    public final ScreenViewModel2 viewModel;

    public WebViewHandlerImpl(ScreenViewModel2 screenViewModel2) {
        this.viewModel = screenViewModel2;
    }

    @Override
    public void addJavascriptInterface(Object obj, String str) {
        // Both arguments are checked for null up front, so a bad call fails on the caller's thread
        // instead of inside the launched action.
        obj.getClass();
        str.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new AddJavascriptInterfaceAction(this.viewModel, obj, str, null), 3);
    }

    @Override
    public void evaluateJavascript(String str, ValueCallback<String> valueCallback) {
        str.getClass();
        // Only the script is checked; a null valueCallback is passed on to
        // EvaluateJavascriptAction.
        hli.S(e4h.a(this.viewModel), null, null, new EvaluateJavascriptAction(this.viewModel, str, valueCallback, null), 3);
    }

    @Override
    public void getContent(ValueCallback<String> valueCallback) {
        // The callback must not be null, because the content is only delivered through it.
        valueCallback.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new GetContentAction(this.viewModel, valueCallback, null), 3);
    }

    @Override
    public void getPlainText(ValueCallback<String> valueCallback) {
        valueCallback.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new GetPlainTextAction(this.viewModel, valueCallback, null), 3);
    }

    @Override
    public void refresh() {
        hli.S(e4h.a(this.viewModel), null, null, new WebRefreshAction(this.viewModel, null), 3);
    }

    @Override
    public void setBaseUrl(String str) {
        str.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new SetBaseUrlAction(this.viewModel, str, null), 3);
    }

    @Override
    public void setContent(String str, boolean z) {
        str.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new SetContentAction(this.viewModel, str, z, null), 3);
    }

    @Override
    public void setHint(String str) {
        str.getClass();
        hli.S(e4h.a(this.viewModel), null, null, new SetHintAction(this.viewModel, str, null), 3);
    }

    @Override
    public void setZoomEnable(boolean z) {
        hli.S(e4h.a(this.viewModel), null, null, new SetZoomEnableAction(this.viewModel, z, null), 3);
    }
}
