package com.zoho.creator.zml.android.model

/**
 * A colour value of a ZML attribute: a [SolidColor], a [Gradient], or a
 * [LookupColor] resolved per item from a board's colour lookup.
 */
abstract class ZMLColor {

    companion object {
        /** A fully transparent solid colour (board items start with it). */
        @JvmField
        val TRANSPARENT: ZMLColor = SolidColor(0)
    }
}
