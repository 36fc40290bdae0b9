/*
 * Routes JSON string messages from the page's feature script by their "type" field to the blob
 * download handler or the window.print handler, and answers through a replier that wraps the
 * frame's reply proxy. Download messages carry an id that ties start, chunk, end and failure
 * messages to one transfer. A print request first evaluates a default-margin script in the page
 * and then starts the print job. While the job is running, "printLayoutApplied" messages release
 * the layout step that waits for the page.
 */
package com.zoho.creator.ui.base.webview

import android.net.Uri
import android.webkit.WebView

import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat

import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity

import org.json.JSONObject

/**
 * Receives the messages the feature script posts through the page's bridge object (blob
 * downloads and window.print) and answers through the reply proxy.
 */
class WebViewFeatureMessageHandler(
    private val webView: WebView,
    activity: ZCBaseActivity,
) : WebViewCompat.WebMessageListener {
    /**
     * Both handlers live as long as this listener, so state such as isPrinting and the waiting
     * layout continuation carries across messages.
     */
    private val blobDownloadHandler = WebViewBlobDownloadHandler(activity)
    private val printHandler = WebViewWindowPrintHandler(activity)

    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        // Any non-string message throws IllegalStateException here instead of being ignored.
        check(message.type == WebMessageCompat.TYPE_STRING) { "Wrong data accessor type detected." }
        val data = message.data ?: return
        val replier = FrameMessageReplier { replyProxy.postMessage(it) }
        // Data that is not valid JSON is dropped with no reply.
        val json = runCatching { JSONObject(data) }.getOrNull() ?: return
        // optString yields an empty string when the id is absent.
        val id = json.optString("id")
        when (json.optString("type")) {
            "downloadStart" -> {
                val fileName = json.optString("fileName")
                val mimeType = json.optString("mimeType")
                // optLong yields 0 when size is absent, so a message without a size passes the
                // limit check below.
                val size = json.optLong("size")
                val context = view.context
                // Blob downloads over 100 MB are refused
                if (size > 104857600L) {
                    blobDownloadHandler.notifyDownloadCancelled(id, replier)
                    blobDownloadHandler.showMessage(context.getString(R.string.ui_label_download_failed))
                    return
                }
                blobDownloadHandler.showMessage(context.getString(R.string.photo_preview_message_downloading) + "...")
                blobDownloadHandler.onDownloadStart(id, fileName, mimeType, replier)
            }
            "downloadChunk" -> blobDownloadHandler.onDownloadChunk(id, json.optString("data"))
            "downloadEnd" -> blobDownloadHandler.onDownloadEnd(id)
            "downloadFailed" -> blobDownloadHandler.onDownloadFailed(id)
            "print" -> {
                val title = json.optString("title")
                val isFramePrint = json.optBoolean("isFramePrint")
                val targetMargin = json.optJSONObject("pageMargin")
                val margins = PageMargins(
                    parseMarginLength(targetMargin?.optJSONObject("top")),
                    parseMarginLength(targetMargin?.optJSONObject("right")),
                    parseMarginLength(targetMargin?.optJSONObject("bottom")),
                    parseMarginLength(targetMargin?.optJSONObject("left")),
                )
                val pageSizeJson = json.optJSONObject("pageSize")
                val pageSize = pageSizeJson?.let {
                    RequestedPageSize(
                        it.optString("name").ifBlank { null },
                        it.optString("orientation").ifBlank { null },
                        // has() tells an absent width or height (null) apart from a value.
                        if (it.has("width")) it.optDouble("width") else null,
                        if (it.has("height")) it.optDouble("height") else null,
                    )
                }
                // While a print is running, or if the activity is going away, the else branch
                // replies printFinished at once so the page is not left waiting.
                val activity = printHandler.activity
                if (!printHandler.isPrinting && !activity.isFinishing && !activity.isDestroyed) {
                    // The flag is set before the asynchronous script call, so a second print
                    // message that arrives meanwhile gets the immediate printFinished reply.
                    printHandler.isPrinting = true
                    webView.evaluateJavascript(
                        "window.__zcWebViewFeature && window.__zcWebViewFeature.applyDefaultPrintMargin('1.0cm');",
                    ) {
                        // This callback runs after the margin script has been evaluated, whatever
                        // the script returned.
                        printHandler.startPrint(webView, title, isFramePrint, margins, pageSize, replier)
                    }
                } else {
                    replier.reply(JSONObject().put("type", "printFinished").toString())
                }
            }
            "printLayoutApplied" -> printHandler.pendingLayoutContinuation?.run()
            else -> {}
        }
    }

    private companion object {

        /**
         * Returns null when the object or its "value" key is missing; the print handler then uses
         * a 1 cm default. A "%" unit is a share of the page's width or height, so 10 on an
         * 8000-mil page (768 px wide) gives 76.8 px. Any other unit is taken as CSS pixels.
         */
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
