package com.zoho.creator.ui.base.webview

/**
 * Sends a message back to the page that posted to the feature bridge.
 */
fun interface FrameMessageReplier {
    fun reply(message: String)
}
