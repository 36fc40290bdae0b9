package com.zoho.creator.ui.base.webview

import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.webkit.WebView

import com.zoho.creator.ui.base.ZCBaseActivity

import org.json.JSONObject

import unnamed.MessageReplier

internal class WebViewWindowPrintHandler(private val activity: ZCBaseActivity) {
    internal val handler = Handler(Looper.getMainLooper())

    private var isPrinting = false
    internal var pendingLayoutContinuation: LayoutContinuation? = null

    fun handlePrintFinished(webView: WebView, replier: MessageReplier) {
        isPrinting = false
        pendingLayoutContinuation?.let { handler.removeCallbacks(it) }
        pendingLayoutContinuation = null
        webView.evaluateJavascript(
            "window.__zcWebViewFeature && window.__zcWebViewFeature.removeDefaultPrintMargin();",
            null,
        )
        replier.reply(JSONObject().put("type", "printFinished").toString())
    }

    data class FramePrintLayout(
        val printableWidth: Double,
        val topMargin: Double,
        val rightMargin: Double,
        val bottomMargin: Double,
        val leftMargin: Double,
    )

    private class FrameWidthAwarePrintAdapter(
        private val delegate: PrintDocumentAdapter,
        private val onLayoutCallback: (attributes: PrintAttributes, invocation: LayoutInvocation) -> Unit,
        private val onFinishCallback: () -> Unit,
    ) : PrintDocumentAdapter() {
        override fun onStart() {
            delegate.onStart()
        }

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?,
        ) {
            val invocation = LayoutInvocation(
                this,
                oldAttributes,
                newAttributes,
                cancellationSignal,
                callback,
                extras,
            )
            onLayoutCallback(newAttributes, invocation)
        }

        override fun onWrite(
            pages: Array<out PageRange>,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback,
        ) {
            delegate.onWrite(pages, destination, cancellationSignal, callback)
        }

        override fun onFinish() {
            delegate.onFinish()
            onFinishCallback()
        }
    }

    private companion object {

        fun marginToPixels(length: PageMarginLength?, printablePageSize: Double): Double {
            // Default margin of 1 cm expressed in CSS pixels (96 per inch)
            val resolvedLength = length ?: return 37.79527559055118
            return if (resolvedLength.isPercent) {
                printablePageSize * resolvedLength.value / 100.0
            } else {
                resolvedLength.value
            }
        }
    }
}
