package com.zoho.creator.ui.base

import android.webkit.JavascriptInterface

class JsEvaluatorInterface(val scopeHolder: JsEvaluationListener) {

    /**
     * Called by the WebView's JavaScript bridge, which runs off the main thread, so the result is
     * handed to the page's listener, which goes on in a coroutine of the page's view-model scope.
     */
    @JavascriptInterface
    fun returnResultToCallback(jsonResult: String) {
        scopeHolder.onJsEvaluationFinished(jsonResult)
    }
}
