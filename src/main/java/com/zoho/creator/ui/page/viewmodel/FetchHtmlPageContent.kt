/*
 * Loads the page's raw HTML from the snippet or from the component's HTML view, then parses any
 * non-null result.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil

internal suspend fun HTMLPageViewModel.fetchHtmlPageContent(){
    val htmlContent:String?
    if (isHtmlSnippet) {
        htmlContent = htmlSnippet?.let { getSnippetHtmlContent(it) }
    } else {
        val view = ZOHOCreatorPageUtil.getHtmlView(zcComponent)
        // The fetched view is kept on the view model, not only its content.
        zcHtmlView = view
        htmlContent = view.htmlContent
    }
    if (htmlContent != null) {
        parseRawHtmlData(htmlContent)
    }
}
