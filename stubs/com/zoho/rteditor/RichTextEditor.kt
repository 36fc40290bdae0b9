/*
 * Stand-in for the editor of the rich text editor library (com.zoho.rteditor), which no registry serves:
 * a WebView that shows the HTML in an editable block, with page scripts run on the main thread.
 * Only the members the app calls.
 */
package com.zoho.rteditor

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONTokener
import kotlin.coroutines.resume

class RichTextEditor(context: Context, html: String) {

    /** Main dispatcher, because scripts run against the web view, which needs the UI thread. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        loadDataWithBaseURL(
            null,
            "<html><body><div id=\"editor\" contenteditable=\"true\">$html</div>" +
                "<script>var editor = { focus: function() { document.getElementById('editor').focus(); } };</script>" +
                "</body></html>",
            "text/html", "utf-8", null
        )
    }

    fun getWebView(): WebView = webView

    /** The HTML of the editable block, as the user left it. */
    suspend fun getHtml(): String =
        runScript("document.getElementById('editor').innerHTML;")?.let { JSONTokener(it).nextValue() as? String } ?: ""

    /** Runs the script in the page and gives back its result as JSON text. */
    suspend fun runScript(script: String): String? = withContext(scope.coroutineContext) {
        suspendCancellableCoroutine { cont -> webView.evaluateJavascript(script) { cont.resume(it) } }
    }
}
