package com.zoho.creator.zml.android.model

/** Font family of ZML text ("fontFamily" attribute): the platform default or a bundled font. */
enum class FontFamily {
    DEFAULT,
    ROBOTO,
    ROBOTO_SLAB,
    LATO
}
