package com.zoho.creator.zml.android.model

/** Weight and slant of ZML text. */
enum class FontStyle {
    REGULAR,
    BOLD,
    ITALIC,
    BOLD_ITALIC
}
