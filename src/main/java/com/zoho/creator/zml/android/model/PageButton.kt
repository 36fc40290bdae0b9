/*
 * A page element with type code 10 whose text style takes the text size of FontSizeMap.THREE,
 * which is 16.
 */
package com.zoho.creator.zml.android.model

class PageButton : PageElement(10) {
    var buttonText: String = ""
    val buttonTextStyle = TextStyle(FontSizeMap.FontSizeMapping.getTextSize(DEFAULT_BUTTON_TEXT_SIZE))

    companion object {
        private val DEFAULT_BUTTON_TEXT_SIZE = FontSizeMap.THREE
    }
}
