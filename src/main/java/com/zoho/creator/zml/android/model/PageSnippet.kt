/*
 * Page element built with type code 12 that holds snippet content settings.
 */
package com.zoho.creator.zml.android.model

class PageSnippet : PageElement(12) {
    var type = -1
    var url = ""
    var htmlContent = ""
    var fontIconFileUrl = ""
    var isHtmlPage = false
    var isSingleSnippet = false

    companion object
}
