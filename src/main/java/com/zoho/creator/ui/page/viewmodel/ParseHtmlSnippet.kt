/*
 * Loads a page snippet's HTML content, then passes that text to the raw HTML parser.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.zml.android.model.PageSnippet

suspend fun HTMLPageViewModel.parseHtmlSnippet(htmlSnippet: PageSnippet) {
    val htmlText = getSnippetHtmlContent(htmlSnippet)
    parseRawHtmlData(htmlText)
}
