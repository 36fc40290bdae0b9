package com.zoho.creator.ui.base

import unnamed.TypographySpec

/**
 * The colour and the new-theme text style of one text of an alert dialog (title, message or button
 * label).
 */
class TextInfo(public var color: Int, public val textStyle: TypographySpec)
