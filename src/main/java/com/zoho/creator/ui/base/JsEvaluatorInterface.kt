package com.zoho.creator.ui.base

import android.webkit.JavascriptInterface
import unnamed.CoroutineLauncher
import unnamed.MobilePageContext
import unnamed.MobilePageViewportProcessor
import unnamed.MultiRoleDelegate
import unnamed.ViewModelScope

class JsEvaluatorInterface(val scopeHolder: MultiRoleDelegate) {

    /**
     * Called by the WebView's JavaScript bridge, which runs off the main thread, so the result is
     * handed to a coroutine in the page's view-model scope.
     */
    @JavascriptInterface
    fun returnResultToCallback(jsonResult: String) {
        // Throws ClassCastException if the delegate is not a MobilePageContext.
        val scope : MobilePageContext = scopeHolder.delegate as MobilePageContext
        CoroutineLauncher.launch(
            ViewModelScope.getViewModelScope(scope),
            null,
            null,
            MobilePageViewportProcessor(scope, jsonResult, null, 1),
            3
        )
    }
}
