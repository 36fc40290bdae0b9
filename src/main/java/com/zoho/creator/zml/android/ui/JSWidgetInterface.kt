/*
 * Exposes postWidgetTask to JavaScript running in the web view, forwarding non-null data and the
 * web view to the helper, and dropping the call otherwise.
 */
package com.zoho.creator.zml.android.ui

import android.webkit.JavascriptInterface
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.util.CustomWebView

class JSWidgetInterface constructor(
    private val webView: CustomWebView,
    private val zmlHelper: ZMLHelper?
) {

    @JavascriptInterface
    public fun postWidgetTask(data : String?){
        if(data != null && zmlHelper != null){
            zmlHelper.handleJSWidgetTask(webView, data)
        }
    }
}
