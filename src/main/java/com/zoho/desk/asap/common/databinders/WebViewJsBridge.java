/*
 * Exposes callbacks to JavaScript running in a web view. Each method marked JavascriptInterface
 * forwards its arguments unchanged to a matching function field on the web view binder. Android
 * delivers these calls on a thread other than the UI thread, so the binder's functions must not
 * touch views directly.
 */
package com.zoho.desk.asap.common.databinders;

import android.webkit.JavascriptInterface;

public final class WebViewJsBridge {

    public final ZDPortalWebViewBinder binder;

    public WebViewJsBridge(ZDPortalWebViewBinder theBinder) {
        this.binder = theBinder;
    }

    @JavascriptInterface
    public final void onPlainTextFetched(String privArgs, String calLen) {
        this.binder.plainTextCallback.invoke(privArgs, calLen);
    }

    @JavascriptInterface
    public final void onContentChangeAfterTagRemoval(String fetchedContent) {
        this.binder.onContentChangeAfterTagRemoval.invoke(fetchedContent);
    }

    @JavascriptInterface
    public final void totalWordCount(int totWords, int totChar) {
        this.binder.totalWordCount.invoke(totWords, totChar);
    }

    @JavascriptInterface
    public final void wordCoordinates(int wStart, int wEnd, String wTag) {
        this.binder.corrdinates.invoke(wStart, wEnd, wTag);
    }


    @JavascriptInterface
    public final void onContentLoaded() {
        this.binder.onContentLoadedCallback.invoke();
    }

}
