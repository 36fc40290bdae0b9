package com.zoho.creator.ui.base.webview

import android.content.Context
import android.webkit.WebView

import java.util.Collections
import java.util.WeakHashMap

/**
 * Supplies the feature script by joining three asset files, and caches the text after the first
 * full read. A failed read returns null and is tried again on the next call. Also holds the
 * allowed-origin set and a set of WebViews whose entries drop once a WebView is garbage collected.
 */
object ZCWebViewFeature {
    private val scriptFiles = listOf(
        "core.js",
        "download.js",
        "print.js",
    )

    private var cachedScript: String? = null

    @JvmStatic
    val allowedOrigins: Set<String> = setOf("*")

    val trackedWebViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    fun getFeatureScript(context: Context): String? {
        cachedScript?.let { return it }
        return runCatching {
            scriptFiles.joinToString("\n") { fileName ->
                context.assets.open(fileName)
                    .use { it.readBytes().decodeToString() }
            }
        }.getOrNull()?.also { script ->
            cachedScript = script
        }
    }
}
