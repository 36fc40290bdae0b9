package com.zoho.creator.ui.base.webview

import android.webkit.WebView

import com.zoho.creator.ui.base.ZCBaseActivity

import org.json.JSONObject

class WebViewFeatureMessageHandler(
    private val webView: WebView,
    activity: ZCBaseActivity,
) {
    private val blobDownloadHandler = WebViewBlobDownloadHandler(activity)
    private val printHandler = WebViewWindowPrintHandler(activity)

    private companion object {

        fun parseMarginLength(value: JSONObject?): PageMarginLength? {
            val source = value ?: return null
            if (!source.has("value")) {
                return null
            }
            return PageMarginLength(
                value = source.optDouble("value"),
                isPercent = source.optString("unit") == "%",
            )
        }
    }
}
