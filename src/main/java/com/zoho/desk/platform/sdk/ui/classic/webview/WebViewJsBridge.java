/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each call wraps its arguments
 * in one of the coroutine classes in this package and launches it in a new CoroutineScope. The
 * WebView calls these methods on a background thread, so work that touches the view is sent to
 * Dispatchers.Main. The content-loaded report instead goes through a delayed block launched on
 * Dispatchers.IO.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.webkit.JavascriptInterface;

import com.zoho.desk.platform.sdk.ui.util.BlockRunner;
import com.zoho.desk.platform.sdk.ui.util.DelayedBlock;


public final class WebViewJsBridge {
    public final ContentWebView webView;

    public WebViewJsBridge(ContentWebView contentWebView) {
        this.webView = contentWebView;
    }

    @JavascriptInterface
    public final void onContentLoaded(String str) {
        ContentLoadedNotifier contentLoadedNotifier = new ContentLoadedNotifier(this.webView, str, null);
        // The notification is delivered after a 150 ms delay.
        DelayedBlock delayedBlock = new DelayedBlock(150L, contentLoadedNotifier, null);
        // Each call creates its own scope, so nothing here waits for or cancels the launched work.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlockRunner(delayedBlock, null));
    }

    @JavascriptInterface
    public final void onContentChanged(String str) {
        // Sent to the main dispatcher because the notifier calls requestFocus on the view.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContentChangedNotifier(this.webView, str, null));
    }

    @JavascriptInterface
    public final void onKeyUp(String str) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LineHeightUpdate(this.webView, str, null));
    }

    @JavascriptInterface
    public final void onFocusChange(String str, String str2) {
        // The first argument is the enabled flag and the second the offset string; both pass
        // through unparsed, and parsing happens in ConditionalLineHeightUpdate.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConditionalLineHeightUpdate(str, this.webView, str2, null));
    }

    @JavascriptInterface
    public final void onScrollFinished(boolean z, boolean z2) {
        // The two booleans arrive from JavaScript already typed and are handed over unchanged to
        // be inverted and stored.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollFinishedHandler(this.webView, z, z2, null));
    }
}
