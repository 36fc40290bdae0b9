package com.zoho.creator.ui.base

import android.content.Context
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Cleans the html of a page before it is shown: script elements, on* event handler attributes and
 * javascript: links are removed; everything else stays. The result goes to htmlSanitizerCallback.
 */
class HtmlSanitizer(val context: Context, val htmlSanitizerCallback: suspend (String) -> Unit) {

    suspend fun sanitizeHtmlData(html: String) {
        htmlSanitizerCallback(sanitize(html))
    }

    fun sanitize(html: String): String {
        if (html.isBlank()) {
            return ""
        }
        val document = Jsoup.parseBodyFragment(html)
        document.outputSettings().prettyPrint(false)
        document.select("script").remove()
        for (element in document.body().getAllElements()) {
            for (attribute in element.attributes().asList()) {
                val key = attribute.key.lowercase()
                if (key.startsWith("on") || (key in URL_ATTRIBUTES && attribute.value.trim().lowercase().startsWith("javascript:"))) {
                    element.removeAttr(attribute.key)
                }
            }
        }
        return document.body().html()
    }

    companion object {
        private val URL_ATTRIBUTES = setOf("href", "src", "action", "formaction")
    }
}
