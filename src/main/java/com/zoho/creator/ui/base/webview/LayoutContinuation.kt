/*
 * Runs a held print layout at most once. The first call clears the pending slot and its timeout,
 * and any later call finds a different slot and returns.
 */
package com.zoho.creator.ui.base.webview

internal class LayoutContinuation(
    private val handler: WebViewWindowPrintHandler,
    private val continuation: () -> Unit,
) : Runnable {
    override fun run() {
        if (handler.pendingLayoutContinuation !== this) {
            return
        }
        handler.pendingLayoutContinuation = null
        handler.handler.removeCallbacks(this)
        continuation.invoke()
    }
}
