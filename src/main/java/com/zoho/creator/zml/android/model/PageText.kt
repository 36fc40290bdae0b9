/*
 * Page element built with type code 8 that holds a text value with an optional prefix and suffix.
 */
package com.zoho.creator.zml.android.model

class PageText : PageElement(8) {
    var value = ""
    var renderAsHtml = false
    /**
     * The default size comes from FontSizeMap.THREE.
     */
    val textStyle = TextStyle(FontSizeMap.getTextSize(DEFAULT_TEXT_SIZE))
    var prefixValue = ""
    var suffixValue = ""
    /**
     * Both stay null unless a separate prefix or suffix style is assigned.
     */
    var prefixTextStyle : TextStyle?= null
    var suffixTextStyle : TextStyle?= null
    var textAlignment = 800
    var numOfLines = -1

    companion object {
        private val DEFAULT_TEXT_SIZE = FontSizeMap.THREE
    }
}
