package com.zoho.creator.zml.android.model

import android.graphics.Color

/** Look of a ZML text: size (dp), colour, font family and the bold/italic/uppercase/underline flags. */
open class TextStyle @JvmOverloads constructor(var textSize: Int = FontSizeMap.getTextSize(FontSizeMap.THREE)) {

    var textColor: Int = Color.BLACK
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isUppercase: Boolean = false
    var isUnderlineEnabled: Boolean = false
    var fontFamily: FontFamily = FontFamily.DEFAULT

    /** A copy of another style. */
    constructor(other: TextStyle) : this(other.textSize) {
        textColor = other.textColor
        isBold = other.isBold
        isItalic = other.isItalic
        isUppercase = other.isUppercase
        isUnderlineEnabled = other.isUnderlineEnabled
        fontFamily = other.fontFamily
    }

    /** Family and style (from the bold and italic flags) of this text. */
    val fontInfo: FontInfo
        get() = FontInfo(
            fontFamily, when {
                isBold && isItalic -> FontStyle.BOLD_ITALIC
                isBold -> FontStyle.BOLD
                isItalic -> FontStyle.ITALIC
                else -> FontStyle.REGULAR
            }
        )
}
