package com.zoho.creator.ui.base.webview

import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PrintManager
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.webkit.WebView

import com.zoho.creator.ui.base.ZCBaseActivity

import org.json.JSONObject


internal class WebViewWindowPrintHandler(internal val activity: ZCBaseActivity) {
    internal val handler = Handler(Looper.getMainLooper())

    internal var isPrinting = false
    internal var pendingLayoutContinuation: LayoutContinuation? = null

    fun handlePrintFinished(webView: WebView, replier: FrameMessageReplier) {
        isPrinting = false
        pendingLayoutContinuation?.let { handler.removeCallbacks(it) }
        pendingLayoutContinuation = null
        webView.evaluateJavascript(
            "window.__zcWebViewFeature && window.__zcWebViewFeature.removeDefaultPrintMargin();",
            null,
        )
        replier.reply(JSONObject().put("type", "printFinished").toString())
    }

    /**
     * Runs once the default-margin script has been evaluated in the page; starts the print job
     * through the print manager, or finishes the print at once when it cannot start.
     */
    fun startPrint(
        webView: WebView,
        jobName: String,
        isFramePrint: Boolean,
        margins: PageMargins,
        pageSize: RequestedPageSize?,
        replier: FrameMessageReplier,
    ) {
        val printManager = activity.getSystemService(android.content.Context.PRINT_SERVICE) as? PrintManager
        if (printManager == null || activity.isFinishing || activity.isDestroyed) {
            handlePrintFinished(webView, replier)
            return
        }
        // A blank job name falls back to the app's label.
        val jobTitle = if (jobName.isBlank()) {
            activity.applicationInfo.loadLabel(activity.packageManager).toString()
        } else {
            jobName
        }
        // The first computed frame layout is always sent to the page.
        var lastLayout: FramePrintLayout? = null
        val adapter = FrameWidthAwarePrintAdapter(
            webView.createPrintDocumentAdapter(jobTitle),
            { newAttributes, doLayout ->
                var layout: FramePrintLayout? = null
                if (isFramePrint) {
                    val mediaSize = newAttributes.mediaSize
                    if (mediaSize != null) {
                        // Mils (1/1000 inch) to CSS pixels at 96 per inch
                        val widthPx = mediaSize.widthMils * 96.0 / 1000.0
                        val heightPx = mediaSize.heightMils * 96.0 / 1000.0
                        val leftPx = marginToPixels(margins.marginLeft, widthPx)
                        val rightPx = marginToPixels(margins.marginRight, widthPx)
                        val printableWidth = (widthPx - leftPx - rightPx).coerceAtLeast(0.0)
                        layout = FramePrintLayout(
                            printableWidth,
                            marginToPixels(margins.marginTop, heightPx),
                            rightPx,
                            marginToPixels(margins.marginBottom, heightPx),
                            leftPx,
                        )
                    }
                }
                // Only a changed layout is sent to the page; otherwise the layout goes on at once.
                if (layout != null && layout != lastLayout) {
                    lastLayout = layout
                    applyFramePrintLayoutBeforeContinuing(layout, replier, doLayout)
                } else {
                    doLayout()
                }
            },
            { handlePrintFinished(webView, replier) },
        )
        val mediaSize = WebViewPrintMediaSizeResolver.resolveMediaSize(pageSize)
        // Null attributes leave the page size to the print dialog's default.
        val printAttributes = mediaSize?.let { PrintAttributes.Builder().setMediaSize(it).build() }
        val started = runCatching { printManager.print(jobTitle, adapter, printAttributes) }
        if (started.isFailure) {
            handlePrintFinished(webView, replier)
        }
    }

    /**
     * Sends the printable geometry to the page and delays the layout until the page answers with
     * printLayoutApplied, or for at most 3 seconds.
     */
    private fun applyFramePrintLayoutBeforeContinuing(layout: FramePrintLayout, replier: FrameMessageReplier, continuation: () -> Unit) {
        // An older continuation still waiting is run first, so its layout call is not lost.
        pendingLayoutContinuation?.run()
        val layoutContinuation = LayoutContinuation(this, continuation)
        pendingLayoutContinuation = layoutContinuation
        handler.postDelayed(layoutContinuation, 3000L)
        val pageMargins = JSONObject()
            .put("top", layout.topMargin)
            .put("right", layout.rightMargin)
            .put("bottom", layout.bottomMargin)
            .put("left", layout.leftMargin)
        val printLayout = JSONObject().put("printableWidth", layout.printableWidth).put("pageMargins", pageMargins)
        replier.reply(JSONObject().put("type", "printLayout").put("printLayout", printLayout).toString())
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
        private val onLayoutCallback: (attributes: PrintAttributes, invocation: () -> Unit) -> Unit,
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
            // The delegate's layout runs later, once the page has applied the frame layout.
            val invocation = {
                delegate.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras)
            }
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
