/*
 * Implements the web view handler by launching one coroutine per call in the view model's scope,
 * each wrapping the view model and the call's arguments in an action object. Every call returns at
 * once, so results such as page content or script output can arrive only later through the
 * supplied ValueCallback, and no call reports completion itself.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import android.webkit.ValueCallback;

import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler;


public final class WebViewHandlerImpl implements ZPWebViewHandler {
    /**
     * Provides the coroutine scope and is handed to every action.
     */
    public final ScreenViewModel2 viewModel;

    public WebViewHandlerImpl(ScreenViewModel2 screenViewModel2) {
        this.viewModel = screenViewModel2;
    }

    @Override
    public void addJavascriptInterface(Object obj, String str) {
        // Both the interface object and its name are required; either one being null throws before
        // any launch.
        obj.getClass();
        str.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddJavascriptInterfaceAction(this.viewModel, obj, str, null));
    }

    @Override
    public void evaluateJavascript(String str, ValueCallback<String> valueCallback) {
        // Only the script is checked; valueCallback may be null and is passed to the action as is.
        str.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EvaluateJavascriptAction(this.viewModel, str, valueCallback, null));
    }

    @Override
    public void getContent(ValueCallback<String> valueCallback) {
        // The callback is required here because it is the only route by which the content comes
        // back.
        valueCallback.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetContentAction(this.viewModel, valueCallback, null));
    }

    @Override
    public void getPlainText(ValueCallback<String> valueCallback) {
        valueCallback.getClass();
        // Same rule as getContent: the plain text can come back only through the non-null
        // callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetPlainTextAction(this.viewModel, valueCallback, null));
    }

    @Override
    public void refresh() {
        // Takes no arguments, so nothing can fail before the launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebRefreshAction(this.viewModel, null));
    }

    @Override
    public void setBaseUrl(String str) {
        str.getClass();
        // A null base URL throws before launching; any other string is passed on unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetBaseUrlAction(this.viewModel, str, null));
    }

    @Override
    public void setContent(String str, boolean z) {
        str.getClass();
        // The content string must not be null; the boolean flag travels with it unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetContentAction(this.viewModel, str, z, null));
    }

    @Override
    public void setHint(String str) {
        str.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetHintAction(this.viewModel, str, null));
    }

    @Override
    public void setZoomEnable(boolean z) {
        // A primitive boolean cannot be null, so this launch has no precondition.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetZoomEnableAction(this.viewModel, z, null));
    }
}
