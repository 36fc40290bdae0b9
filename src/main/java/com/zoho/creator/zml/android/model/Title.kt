package com.zoho.creator.zml.android.model

/** The title shown above an element, with its own text style. */
class Title(var title: String?) {

    val textStyle = TextStyle(FontSizeMap.getTextSize(DEFAULT_TITLE_TEXT_SIZE))

    companion object {
        @JvmField
        val DEFAULT_TITLE_TEXT_SIZE = FontSizeMap.THREE
    }
}
